/*
 * Reloads the screen's base data each time the observed lifecycle reaches ON_RESUME. It calls
 * baseInfoLoader on the IO dispatcher with the held list, month, book, page and preference states.
 * All other lifecycle events are ignored. The observer does nothing until it is added to a
 * lifecycle.
 */
package app.ui.bill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.compose.runtime.MutableState2
import app.preferences.PreferenceStore
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.Book
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ResumeObserver(
    private val dayBillList: MutableState2<List<BillListData>>,
    private val bookList: MutableState2<List<Book>>,
    private val yearMonth: MutableState2<YearMonth>,
    private val selectedBook: MutableState2<Book>,
    private val pageNo: MutableState2<Int>,
    private val selectedBookIdPreference: PreferenceStore.StringPreference
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Each resume creates a new scope that is not tied to the lifecycle, so a load can
            // keep running after the owner pauses. The Deferred that async returns is not kept.
            CoroutineScope(Dispatchers.IO)
                .async {
                    baseInfoLoader(
                        dayBillList, bookList,
                        yearMonth, selectedBook, pageNo,
                        selectedBookIdPreference
                    )
                }
        }
    }
}
