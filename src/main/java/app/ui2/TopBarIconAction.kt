package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference

/** Top app bar action; the icon only shows while the stored value is not empty. */
fun TopBarIconAction(
    intro: StringPreference,
    showIntro: MutableState<Boolean>,
    isCartoon: Boolean
): @Composable RowScope.() -> Unit {
    // A local delegated property calls the delegate's getter on every access. The check below
    // therefore sees the value at the time the lambda runs.
    val introText by intro
    return {
        // An empty stored value removes the action entirely; no placeholder takes its space.
        if (introText.length > 0) {
            // isCartoon picks between two drawables. Tapping only ever sets showIntro to
            // true; nothing here sets it back.
            Image(
                painter = painterResource(if (isCartoon) 2131231014 else 2131231086),
                contentDescription = "",
                modifier = Modifier
                    .padding(16.dp)
                    .size(22.dp)
                    .clickable { showIntro.value = true },
                contentScale = ContentScale.Fit
            )
        }
    }
}
