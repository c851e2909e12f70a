/*
 * Turns the response of an asset action into UI updates: a successful HTTP response whose body is
 * a ResponseData with code 0 sets "refresh" on the previous back-stack entry's saved state and
 * pops back, and any other outcome writes an error message into one of the two states. The type
 * argument swaps the roles of the states. The returned value is popBackStack()'s Boolean on
 * success, or Unit on either failure path.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui3.setFlagState
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response

/**
 * 处理资产操作请求的响应：成功时写入 "refresh" 标记并返回上一页，失败时显示错误信息。
 */
suspend fun AssetActionCoroutine(
    type: Int,
    response: Response<*>,
    navController: NavController,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>
): Any {
    return when (type) {
        // firstState is set to false before the response is read, so it ends up false on every
        // outcome of this branch.
        0 -> {
            firstState.value = false
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                val data = body as ResponseData<*>
                if (data.code == 0) {
                    val currentBackStackEntry = navController.previousBackStackEntry
                    if (currentBackStackEntry != null) {
                        val savedStateHandle = currentBackStackEntry.savedStateHandle
                        if (savedStateHandle != null) {
                            // "refresh" is written only when there is a previous entry.
                            // popBackStack() runs either way.
                            savedStateHandle["refresh"] = true
                        }
                    }
                    navController.popBackStack()
                } else {
                    // A non-zero code keeps the user on the screen and shows the server's own
                    // message, while a failed HTTP call or an empty body gets the fixed fallback
                    // text below.
                    secondState.value = data.message
                    Unit
                }
            } else {
                secondState.value = "操作失败，请重试"
                Unit
            }
        }
        else -> {
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                val data = body as ResponseData<*>
                if (data.code == 0) {
                    val currentBackStackEntry = navController.previousBackStackEntry
                    if (currentBackStackEntry != null) {
                        val savedStateHandle = currentBackStackEntry.savedStateHandle
                        if (savedStateHandle != null) {
                            savedStateHandle["refresh"] = true
                        }
                    }
                    navController.popBackStack()
                } else {
                    // In this mode the roles are reversed: firstState holds the message and
                    // secondState is a flag.
                    firstState.value = data.message
                    // The cast treats secondState as a Boolean state; it is cleared on both
                    // failure paths and left alone on success.
                    setFlagState(secondState as MutableState<Boolean>, false)
                    Unit
                }
            } else {
                firstState.value = "删除失败，请重试"
                setFlagState(secondState as MutableState<Boolean>, false)
                Unit
            }
        }
    }
}
