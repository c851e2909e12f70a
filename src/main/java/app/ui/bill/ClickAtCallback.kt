/*
 * Turns a value picked on the bill screens into writes on the four holders passed in. The mode
 * fixed at construction chooses one of five handlers. Each handler casts the value to the type its
 * mode expects, so a value of another type throws ClassCastException before any write. Mode 0
 * stores a BookLabel, mode 1 a LocalDateTime, mode 2 a ChainAssetItem and mode 3 a Book, and any
 * other mode reads a JSON share config.
 */
package app.ui.bill

import app.capture.formatDateTime
import app.ui3.BillDetailScreenKt2
import app.ui3.CoroutineLauncher
import app.util.StringUtils
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import java.time.LocalDateTime
import org.json.JSONObject

/**
 * The holders change meaning by mode: mode 3 writes the Book into timeState, and the default mode
 * writes a share title there.
 */
internal class ClickAtCallback(
    private val selectedState: d0.u0_2<Any?>,
    private val timeState: d0.u0_2<Any?>,
    private val textState: d0.u0_2<Any?>,
    private val flagState: d0.u0_2<Any?>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val category = value as BookLabel
                selectedState.value = category
                timeState.value = true
                BillDetailScreenKt2.setBooleanState(textState, true)
                flagState.value = false
                return Unit
            }

            1 -> {
                val dateTime = value as LocalDateTime
                selectedState.value = dateTime
                val currentData = timeState.value as BillDetailData
                // Reads back the value just stored, so the new date is the one formatted; a pick
                // at 9:05 p.m. gives text ending in 21:05:00.
                val dateText = formatDateTime(selectedState.value as LocalDateTime, "yyyy-MM-dd HH:mm:ss")
                // copy changes only createTime, and timeState must already hold a BillDetailData
                // or the cast above throws.
                timeState.value = currentData.copy(createTime = dateText)
                textState.value = false
                BillDetailScreenKt2.setBooleanState(flagState, true)
                return Unit
            }

            2 -> {
                val chainAsset = value as ChainAssetItem
                selectedState.value = chainAsset
                timeState.value = ""
                textState.value = "3600"
                flagState.value = true
                return Unit
            }

            3 -> {
                val selectedBook = value as Book
                selectedState.value = false
                // The Book goes into timeState, and that same holder is handed to
                // BookSelectCoroutine, launched in a new scope built from K6.c_2.b.
                val book = timeState
                book.value = selectedBook
                CoroutineLauncher.launch(
                    D6.E_2.a(K6.c_2.b),
                    null,
                    BookSelectCoroutine(book, textState, flagState, null, 1),
                    3
                )
                return Unit
            }

            else -> {
                val raw = value as String
                // Share config is JSON with optional url, title and desc; blank fields are skipped
                try {
                    if (raw.isNotBlank()) {
                        val configJson = JSONObject(raw)
                        val shareUrl = configJson.optString("url")
                        val title = configJson.optString("title")
                        val desc = configJson.optString("desc")
                        // optString gives an empty string for a missing key, so {"title":"A"} sets
                        // only timeState and leaves the url and desc holders unchanged.
                        if (shareUrl.isNotBlank()) {
                            selectedState.value = shareUrl
                        }
                        if (title.isNotBlank()) {
                            timeState.value = title
                        }
                        if (desc.isNotBlank()) {
                            textState.value = desc
                        }
                    }
                } catch (error: Exception) {
                    // Malformed JSON throws in the JSONObject constructor before any holder is
                    // written; the error is logged together with the raw text.
                    j7.d_2.a.d(error, StringUtils.concat("parse share config error: ", raw))
                }
                // flagState becomes true for blank, parsed and failed input alike.
                flagState.value = true
                return Unit
            }
        }
    }
}
