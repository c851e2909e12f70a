package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import asset.AssetRecordsViewModel
import com.valnoto.monkeyai.util.PreferenceManager

/** The home notice: its text under a title; closing it is the only action. */
@Composable
fun NoticeDialog(text: String, title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("我知道了") } },
        title = { Text(title) },
        text = { Text(text) },
    )
}

/** The asset-record view model of the home screen's destination. */
@Composable
fun assetRecordsViewModel(navController: NavController): AssetRecordsViewModel = viewModel()

fun getStringPref(key: String, default: String): String = PreferenceManager.prefs.getStringPref(key, default)

fun getIntPref(key: String, default: Int): Int = PreferenceManager.prefs.getIntPref(default, key)
