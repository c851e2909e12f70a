package app.ui2

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.data.remote.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// labelMode 0 edits the user's label; any other value deletes the reimburse account.
internal suspend fun UserLabelTask(labelMode: Int, id: String, navController: NavHostController, labelEmoji: MutableState<String>, deleteAccountId: MutableState<AssetsLabelData?>) {
    when (labelMode) {
        0 -> {
            val r = RetrofitManger.billApi.editUserLabel(
                JsonObject().apply {
                    // A non-numeric id throws NumberFormatException here, which this branch does
                    // not catch.
                    addProperty("id", id.toLong())
                    addProperty("userIconName", labelEmoji.value)
                    // Throws if no label is selected, because deleteAccountId must hold a value in
                    // this mode.
                    addProperty("labelId", deleteAccountId.value!!.id)
                }
            )
            // The refresh runs only when the call succeeds with a non-null body; other results are
            // only logged.
            if (r.isSuccessful && r.body() != null) {
                withContext(Dispatchers.Main) { navController.popBackStack() }
            } else {
                Timber.e("Failed to update label: ${r.message()}")
            }
        }

        else -> {
            // Failures from parsing the id or from the request end in ActionLambda2 on the main
            // thread.
            try {
                val resp = RetrofitManger.billApi.deleteReimburseAccount(id.toLong())
                withContext(Dispatchers.Main) {
                    val body = resp.body() as ResponseData<*>?
                    if (resp.isSuccessful && body != null && body.code == 0) navController.popBackStack()
                    else labelEmoji.value = body?.message ?: "操作失败，请重试"
                }
            } catch (e: Exception) {
                Timber.d(e, "deleteAccount error")
                withContext(Dispatchers.Main) { labelEmoji.value = "网络错误，请重试" }
            }
        }
    }
}
