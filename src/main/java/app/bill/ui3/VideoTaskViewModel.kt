/*
 * Keeps the paged video task list as a StateFlow filled from the video API. loadTasks runs in
 * viewModelScope, fetches 20 tasks per page, and replaces or appends the list. refresh resets the
 * page field to 1 and reloads the first page. Failures keep the current list and set an error
 * message.
 */
package app.bill.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.VideoTaskListResponse
import com.valnoto.monkeyai.data.remote.VideoTaskStatus
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 视频任务列表 ViewModel
 */
class VideoTaskViewModel : ViewModel() {

    /**
     * Each change is made with copy inside update, so every field not named keeps its value.
     */
    data class UiState(
        val taskList: List<VideoTaskStatus> = emptyList(),
        val isLoading: Boolean = false,
        val errorMessage: String = "",
        val total: Int = 0,
        val page: Int = 1,
        val hasMore: Boolean = false
    )

    internal val _uiState = kotlinx.coroutines.flow.MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Page 1 replaces the list and later pages append. For example, 20 tasks plus a page-2
     * response of 7 gives 27 tasks and hasMore false.
     */
    fun loadTasks(page: Int = 1) {
        viewModelScope.launch {
            // Clearing errorMessage here removes a stale error as soon as a retry starts.
            _uiState.update { it.copy(isLoading = true, errorMessage = "") }

            try {
                val api = RetrofitManger.videoApi
                val response = api.getTaskList(page = page, pageSize = 20)
                if (response.isSuccessful && response.body() != null) {
                    val body: ResponseData<VideoTaskListResponse> = response.body()!!
                    val listData = body.data
                    // A null list counts as empty, which on page 1 clears the shown tasks.
                    val items = listData.list ?: emptyList()

                    Timber.i("Loaded ${items.size} video tasks, total: ${listData.total}, page: $page")

                    _uiState.update {
                        it.copy(
                            taskList = if (page == 1) items else it.taskList + items,
                            isLoading = false,
                            total = listData.total,
                            hasMore = items.size >= 20
                        )
                    }
                } else {
                    // A failed status or empty body logs the code and message but shows only the
                    // message to the user.
                    val msg = "Load tasks failed: ${response.code()} - ${response.message()}"
                    Timber.e(msg)
                    _uiState.update { it.copy(isLoading = false, errorMessage = "加载失败: ${response.message()}") }
                }
            } catch (e: Exception) {
                // Exceptions end loading the same way and leave taskList unchanged.
                Timber.e(e, "加载任务列表失败")
                _uiState.update { it.copy(isLoading = false, errorMessage = "加载失败: ${e.message}") }
            }
        }
    }

    fun refresh() {
        _uiState.update { it.copy(page = 1) }
        loadTasks(1)
    }
}
