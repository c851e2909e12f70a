/*
 * Loads the first page of scripts from the server into the view model's state: kind 0 fetches the
 * personal library into _items, and any other kind fetches the public library into _jobs. Both
 * paths mark _running, refresh the token, build the API from the view model and report failures
 * through _message. The finally block clears _running on every exit, including the early return
 * for a missing token.
 */
package app.script

import timber.log.Timber

/**
 * 加载脚本列表任务
 */
internal class ScriptLoadTask(
    private val kind: Int, // 0=personal, 1=public
    private val viewModel: ScriptViewModel
) {
    /**
     * Only 0 selects the personal library, so 1 or any other value, such as 5, loads public
     * scripts.
     */
    suspend fun run() {
        when (kind) {
            0 -> loadPersonalScripts()
            else -> loadPublicScripts()
        }
    }

    private suspend fun loadPersonalScripts() {
        viewModel._running.value = true
        try {
            // Must run before _token is read, so that the Bearer header uses the refreshed value.
            viewModel.ensureValidToken()

            val token = viewModel._token.value
            // A null or empty token stops the load here, and finally still resets _running.
            if (token.isNullOrEmpty()) {
                viewModel._message.value = "Token无效，请重新鉴权"
                return
            }

            val api = viewModel.createScriptApi()

            Timber.i("请求个人脚本列表: GET /api/v1/scripts?libraryType=personal&page=1&pageSize=20")
            // Always requests page 1 with 20 entries; no later page is fetched here.
            val response = api.getMyScripts(libraryType = "personal", page = 1, pageSize = 20, token = "Bearer $token")
            Timber.i("个人脚本API响应码: ${response.code()}")

            // An HTTP success with a null body takes the else branch and is reported as a request
            // failure.
            if (response.isSuccessful && response.body() != null) {
                val apiResponse = response.body()!!
                Timber.i("个人脚本API响应: success=${apiResponse.success}, code=${apiResponse.code}, message=${apiResponse.message}")
                // Either code 0 or success true is accepted, so a response with code 7 and
                // success=true still replaces the list.
                if (apiResponse.code == 0 || apiResponse.success) {
                    // Replaces the list with the current page only; total is logged but not
                    // stored.
                    viewModel._items.value = apiResponse.data.data
                    Timber.i("✅ 加载个人脚本成功: 总数=${apiResponse.data.total}, 当前页=${apiResponse.data.data.size}个")
                    apiResponse.data.data.forEachIndexed { index, script ->
                        Timber.i("  [$index] id=${script.id}, name=${script.name}")
                    }
                } else {
                    Timber.e("加载个人脚本失败: code=${apiResponse.code}, message=${apiResponse.message}")
                    viewModel._message.value = apiResponse.message
                }
            } else {
                val errorBody = response.errorBody()?.string()
                Timber.e("加载个人脚本请求失败: code=${response.code()}, error=$errorBody")
                viewModel._message.value = "加载失败: ${response.message()}"
            }
        } catch (e: Exception) {
            // Any exception, such as a network or parse error, ends up as a message built from its
            // text, which may read "null".
            Timber.e(e, "加载我的脚本失败")
            viewModel._message.value = "加载失败: ${e.message}"
        } finally {
            viewModel._running.value = false
        }
    }

    private suspend fun loadPublicScripts() {
        viewModel._running.value = true
        try {
            viewModel.ensureValidToken()

            val token = viewModel._token.value
            if (token.isNullOrEmpty()) {
                viewModel._message.value = "Token无效，请重新鉴权"
                return
            }

            val api = viewModel.createScriptApi()

            Timber.i("请求公共脚本列表: GET /api/v1/scripts?libraryType=public&page=1&pageSize=20")
            val response = api.getPublicScripts(libraryType = "public", page = 1, pageSize = 20, token = "Bearer $token")
            Timber.i("公共脚本API响应码: ${response.code()}")

            if (response.isSuccessful && response.body() != null) {
                val apiResponse = response.body()!!
                Timber.i("公共脚本API响应: success=${apiResponse.success}, code=${apiResponse.code}, message=${apiResponse.message}")
                if (apiResponse.code == 0 || apiResponse.success) {
                    // Public results go to _jobs, while personal results go to _items.
                    viewModel._jobs.value = apiResponse.data.data
                    Timber.i("✅ 加载公共脚本成功: 总数=${apiResponse.data.total}, 当前页=${apiResponse.data.data.size}个")
                    apiResponse.data.data.forEachIndexed { index, script ->
                        Timber.i("  [$index] id=${script.id}, name=${script.name}")
                    }
                } else {
                    Timber.e("加载公共脚本失败: code=${apiResponse.code}, message=${apiResponse.message}")
                    viewModel._message.value = apiResponse.message
                }
            } else {
                val errorBody = response.errorBody()?.string()
                Timber.e("加载公共脚本请求失败: code=${response.code()}, error=$errorBody")
                viewModel._message.value = "加载失败: ${response.message()}"
            }
        } catch (e: Exception) {
            Timber.e(e, "加载公共脚本失败")
            viewModel._message.value = "加载失败: ${e.message}"
        } finally {
            viewModel._running.value = false
        }
    }
}
