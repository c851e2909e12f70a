package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The back button of the account-book pages' top bars: the skin's own image in the cartoon skin. */
@Composable
fun CartoonBackIcon(isCartoon: Boolean, onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        if (isCartoon) {
            Image(painterResource(2131230969), contentDescription = "返回", modifier = Modifier.size(24.dp))
        } else {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
        }
    }
}

/** The feature intro ("说明") button of the same top bars. */
@Composable
fun CartoonIntroIcon(isCartoon: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Image(
            painterResource(if (isCartoon) 2131231014 else 2131231086),
            contentDescription = "说明",
            modifier = Modifier.size(22.dp)
        )
    }
}
