package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.state.AppSkin
import app.data.state.AppSkins
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Skin and theme colour chosen by the user, read from and written to the theme DataStore.
 */
class SkinViewModel(private val preferences: ThemePreferences) : ViewModel() {

    val observeTypeState = mutableStateOf(
        ThemeType.entries[runBlocking { preferences.readThemeType() }]
    )

    val skinStateFlow = MutableStateFlow(resolve(runBlocking { preferences.readSkinId() }))

    val currentSkin: StateFlow<AppSkin> = skinStateFlow

    init {
        viewModelScope.launch { preferences.typeFlow.collect(ThemeStateCollector(this@SkinViewModel, 0)) }
        viewModelScope.launch { preferences.skinFlow.collect(ThemeStateCollector(this@SkinViewModel, 1)) }
    }

    private fun resolve(skinId: String): AppSkin {
        val skin = AppSkins.findById(skinId) ?: AppSkins.cartoonSkin
        return if (skin.id == "default") AppSkins.skinFor(observeTypeState.value) else skin
    }

    fun applySkin(skin: AppSkin) {
        viewModelScope.launch { preferences.setSkin(skin.id) }
    }

    fun applyThemeType(themeType: ThemeType) {
        viewModelScope.launch { preferences.setThemeType(themeType) }
    }
}
