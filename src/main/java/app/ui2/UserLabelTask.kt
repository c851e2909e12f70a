package app.ui2

import app.compose.runtime.StateHolder
import app.ui.bill.ActionLambda2
import app.ui.bill.WithdrawRefreshLambda
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import j3.I_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

// labelMode 0 edits the user's label; any other value deletes the reimburse account.
internal suspend fun UserLabelTask(labelMode: Int, id: String, navController: I_2, labelEmoji: StateHolder<String?>, deleteAccountId: StateHolder<AssetsLabelData?>) {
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
                withContext(Dispatchers.Main, WithdrawRefreshLambda(navController))
            } else {
                AppLogger.e("Failed to update label: ${r.message()}")
            }
        }

        else -> {
            // Failures from parsing the id or from the request end in ActionLambda2 on the main
            // thread.
            try {
                val resp = RetrofitManger.billApi.deleteReimburseAccount(id.toLong())
                withContext(Dispatchers.Main, AssetActionCoroutine(resp, navController, labelEmoji, deleteAccountId))
            } catch (e: Exception) {
                AppLogger.d(e, "deleteAccount error")
                withContext(Dispatchers.Main, ActionLambda2(labelEmoji, deleteAccountId))
            }
        }
    }
}
