package app.ui3

/** The floating window service, as the permission pages name it (its instance is set while it runs). */
typealias FloatingWindowService = com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService
