/*
 * Applies emitted theme values to a SkinViewModel's state and branches on caseIndex: 0 expects a
 * ThemeType, and any other index expects a skin id string.
 */
package app.theme

import app.data.state.AppSkins
import kotlinx.coroutines.flow.FlowCollector

class ThemeStateCollector(private val owner: SkinViewModel, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val type = value as ThemeType
                owner.observeTypeState.value = type
                val skinStateFlow = owner.skinStateFlow
                // A "default" skin follows the theme type, so a type change replaces only that
                // skin and leaves explicit choices alone.
                if (skinStateFlow.value.id == "default") {
                    skinStateFlow.value = AppSkins.skinFor(type)
                }
            }

            else -> {
                // Unknown ids fall back to the cartoon skin, and a "default" id resolves to the
                // skin for the last observed type.
                val skin = AppSkins.findById(value as String) ?: AppSkins.cartoonSkin
                owner.skinStateFlow.value = if (skin.id == "default") {
                    AppSkins.skinFor(owner.observeTypeState.value)
                } else {
                    skin
                }
            }
        }
    }
}
