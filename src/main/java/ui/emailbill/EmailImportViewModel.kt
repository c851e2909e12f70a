/*
 * Holds the email bill import screen state in one StateFlow and fills it from the remote bill API.
 * On creation it starts four independent loads for the account, page config, tutorials and first
 * bill list. Each load writes only its own fields, so the order in which they finish does not
 * matter. Outside callers such as the action dispatcher write fields straight into uiState and
 * then call loadBills. Only the bill load reports failures through the error field; the other
 * loads just log them.
 */
package ui.emailbill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.EmailAccountData
import com.valnoto.monkeyai.data.remote.EmailBillApi
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import com.valnoto.monkeyai.data.remote.EmailBillGroup
import com.valnoto.monkeyai.data.remote.EmailBillPageConfig
import com.valnoto.monkeyai.data.remote.EmailBillTutorialItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 从邮箱导入 ViewModel — 账单列表/解析
 */
public class EmailImportViewModel : ViewModel() {

    /**
     * Single immutable snapshot of the screen. Every change goes through copy inside update, so
     * concurrent coroutines never drop each other's fields. currentChannel starts at -1 and is
     * translated by PlatformType before each request.
     */
    public data class EmailImportUiState(
        val emailAccount: EmailAccountData? = null,
        val pageConfig: EmailBillPageConfig? = null,
        val tutorialItems: List<EmailBillTutorialItem> = emptyList(),
        val billGroups: List<EmailBillGroup> = emptyList(),
        val currentTab: Int = 0,
        val currentChannel: Int = -1,
        val isLoading: Boolean = false,
        val isDecrypting: Boolean = false,
        val decryptError: String? = null,
        val toastMessage: String? = null,
        val showPasswordDialog: Boolean = false,
        val selectedBillId: String = "",
        val billDetail: EmailBillDetail? = null,
        val error: String? = null,
        val total: Int = 0,
        val pageNo: Int = 1,
        val hasMore: Boolean = false,
    )

    /**
     * Public and mutable so outside code, such as the action dispatcher, can write to it;
     * uiStateFlow exposes the same state read-only.
     */
    public val uiState: MutableStateFlow<EmailImportUiState> = MutableStateFlow(EmailImportUiState())
    public val uiStateFlow: StateFlow<EmailImportUiState> = uiState.asStateFlow()

    public val api: EmailBillApi = RetrofitManger.emailBillApi

    init {
        loadAccount()
        loadPageConfig()
        loadTutorials()
        loadBills(0)
    }

    private fun loadAccount() {
        viewModelScope.launch {
            try {
                val response = api.getEmailAccount()
                // A non-2xx response or an empty body only logs, and emailAccount stays null.
                if (response.isSuccessful && response.body() != null) {
                    uiState.update { it.copy(emailAccount = response.body()!!.data) }
                } else Timber.e("loadAccount failed: ${response.message()}")
            } catch (e: Exception) {
                Timber.e("loadAccount error: ${e.message}")
            }
        }
    }

    private fun loadPageConfig() {
        viewModelScope.launch {
            try {
                val response = api.getPageConfig()
                if (response.isSuccessful && response.body() != null) {
                    uiState.update { it.copy(pageConfig = response.body()!!.data) }
                } else Timber.e("loadPageConfig failed: ${response.message()}")
            } catch (e: Exception) {
                Timber.e("loadPageConfig error: ${e.message}")
            }
        }
    }

    private fun loadTutorials() {
        viewModelScope.launch {
            try {
                val response = api.getAllEmailBillExample()
                if (response.isSuccessful && response.body() != null) {
                    // A null data field ends the coroutine silently, leaving tutorialItems empty
                    // with no log entry.
                    val tutorialsData = response.body()!!.data ?: return@launch
                    // Parsing runs inside the try, so a JSON shape that makes Gson throw is caught
                    // and logged here.
                    val items = parseTutorialItems(tutorialsData)
                    uiState.update { it.copy(tutorialItems = items) }
                } else Timber.e("loadTutorials failed: ${response.message()}")
            } catch (e: Exception) {
                Timber.e("loadTutorials error: ${e.message}")
            }
        }
    }

    fun loadBills(page: Int) {
        viewModelScope.launch {
            // The loading flag and the cleared error are published before the request, so progress
            // shows even if the call then fails.
            uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // The channel is read when the coroutine runs, which is why a channel switch must
                // update uiState before calling loadBills.
                val channelId = PlatformType.apiChannelValue(uiState.value.currentChannel)
                val ps = 20
                val response = api.getEmailBills(page, 1, ps, channelId)
                if (response.isSuccessful && response.body() != null) {
                    val billsData = response.body()!!.data
                    val msgs = billsData.groups
                    val totalCount = billsData.total
                    var loadedCount = 0
                    for (g in msgs) loadedCount += g.items.size
                    // Compares the items received across all groups with the server total. For
                    // example, groups of 12 and 8 items against a total of 45 give 20 < 45, so
                    // hasMore is true.
                    val hasMore = loadedCount < totalCount
                    // The argument is stored as currentTab and pageNo resets to 1, so each call
                    // replaces the list rather than appending to it.
                    uiState.update { it.copy(billGroups = msgs, currentTab = page, total = totalCount, hasMore = hasMore, pageNo = 1, isLoading = false) }
                } else {
                    uiState.update { it.copy(isLoading = false, error = "加载失败") }
                    Timber.e("loadBills failed: ${response.message()}")
                }
            } catch (e: Exception) {
                // An exception without a message falls back to a generic network error text.
                uiState.update { it.copy(isLoading = false, error = e.message ?: "网络异常") }
                Timber.e("loadBills error: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Turns tutorial JSON keyed by numeric channel id into a flat list of titled entries,
         * ordered by channel and then by format. Non-integer keys are skipped. The numeric sort
         * puts "10" after "2", which a string sort would not.
         */
        public fun parseTutorialItems(data: JsonObject): ArrayList<EmailBillTutorialItem> {
            val items = ArrayList<EmailBillTutorialItem>()
            val keySet: Set<String> = data.keySet()
            val keys = ArrayList<Int>()
            for (keyStr in keySet) {
                val num = keyStr.toIntOrNull()
                if (num != null) keys.add(num)
            }
            for (key in keys.sorted()) {
                val elem = data.get(key.toString())
                if (elem == null) continue
                val channelObj = elem.asJsonObject
                if (channelObj == null) continue
                val name = PlatformType.displayNameForChannel(key)
                val tutorialsElem = channelObj.get("tutorials")
                val tutorials = if (tutorialsElem != null) tutorialsElem.asJsonObject else null
                // A non-empty tutorials object wins; the urls array is consulted only when
                // tutorials is absent or empty.
                if (tutorials != null && tutorials.size() > 0) {
                    val formatKeys = ArrayList<Int>()
                    for (k in tutorials.keySet()) {
                        val n = k.toIntOrNull()
                        if (n != null) formatKeys.add(n)
                    }
                    for (formatId in formatKeys.sorted()) {
                        val descElem = tutorials.get(formatId.toString())
                        val desc = if (descElem != null) descElem.asString else null
                        if (desc == null || desc.isEmpty()) continue
                        // Format ids 1 and 2 get fixed labels and any other id gets a numbered
                        // label, so 3 yields 格式3.
                        val formatName = when (formatId) { 1 -> "PDF"; 2 -> "Excel"; else -> "格式${formatId}" }
                        items.add(EmailBillTutorialItem("$name $formatName", desc))
                    }
                } else {
                    val urlsElem = channelObj.get("urls")
                    val urls = if (urlsElem != null) urlsElem.asJsonArray else null
                    if (urls != null) {
                        val urlCount = urls.size()
                        for (idx in 0 until urlCount) {
                            // Array positions map to format ids starting at 1, and empty strings
                            // are skipped without shifting later ids. For example, ["a", "", "b"]
                            // yields a PDF entry and a 格式3 entry.
                            val url = urls.get(idx).asString
                            if (url == null || url.isEmpty()) continue
                            val formatId = idx + 1
                            val formatName = when (formatId) { 1 -> "PDF"; 2 -> "Excel"; else -> "格式${formatId}" }
                            items.add(EmailBillTutorialItem("$name $formatName", url))
                        }
                    }
                }
            }
            // Input with no numeric keys returns an empty list.
            return items
        }
    }



}
