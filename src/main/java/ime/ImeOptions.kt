package ime

import locale.HintLocales

/**
 * Creates an ImeOptions instance
 *
 * @param singleLine Whether the input is limited to a single line.
 * @param capitalization Keyboard capitalization options.
 * @param autoCorrect Whether the Input Method Editor should be configured to enable auto correct.
 * @param keyboardType Keyboard options that specify type of the primary keyboard.
 * @param imeAction Sets the ime action.
 * @param platformImeOptions A structure for exposing platform-specific IME options. The default
 * configuration is null.
 * @param hintLocales A hint for the keyboard on which locales should be made available. The
 * default configuration is [HintLocales.Empty].
 */
data class ImeOptions(
    val singleLine: Boolean = false,
    val capitalization: Capitalization = Capitalization.None,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default,
    val platformImeOptions: PlatformImeOptions? = null,
    val hintLocales: HintLocales = HintLocales.Empty
) {
    /**
     * Hidden from source but kept in compiled output, so callers built against the six-argument
     * signature still link; it passes HintLocales.Empty.
     */
    @Deprecated(
        message = "Please use the new constructor that takes optional hintLocales parameter.",
        level = DeprecationLevel.HIDDEN
    )
    constructor(
        singleLine: Boolean = false,
        capitalization: Capitalization = Capitalization.None,
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Default,
        platformImeOptions: PlatformImeOptions? = null
    ) : this(
        singleLine,
        capitalization,
        autoCorrect,
        keyboardType,
        imeAction,
        platformImeOptions,
        HintLocales.Empty
    )

    /**
     * Same for the five-argument form; it chains through the six-argument constructor with null
     * platformImeOptions, which then adds HintLocales.Empty.
     */
    @Deprecated(
        message = "Please use the new constructor that takes optional platformImeOptions parameter.",
        level = DeprecationLevel.HIDDEN
    )
    constructor(
        singleLine: Boolean = false,
        capitalization: Capitalization = Capitalization.None,
        autoCorrect: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Default
    ) : this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, null)

    companion object {
        // Uses every default; as a data class, any ImeOptions() compares equal to it.
        val Default = ImeOptions()
    }
}
