/*
 * Shows a transparent, full-screen activity whose only visible part is a bottom card for entering
 * an expense or income record. RecordScreen keeps all screen state in remembered Compose state and
 * starts loadRecordScreenData once. That function fetches the account books, picks the first one
 * and calls loadBookLabels. loadBookLabels fetches that book's labels on the IO dispatcher and
 * splits them into expense and income lists. recordCardContent reads the tab index and the label
 * list for that tab, so switching tabs recomposes the card with the other list.
 */
package com.valnoto.monkeyai

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.hook.crawler.ui.theme.Md3Theme
import com.valnoto.monkeyai.api.RetrofitManger
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.model.Book
import com.valnoto.monkeyai.model.BookLabel
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class TransparentDialogActivity : AppCompatActivity() {

    /**
     * NEW_TASK lets callers without an activity context start this screen. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance at the top of the task instead of stacking a copy. On
     * Android 10 and later, NEW_DOCUMENT with MULTIPLE_TASK asks the system to open the screen in
     * its own task.
     */
    companion object {
        fun startIntent(context: Context) {
            val intent = Intent(context, TransparentDialogActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置窗口为透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置窗口无边框
        window.decorView.setPadding(0, 0, 0, 0)
        // 设置窗口尺寸为全屏
        window.attributes = window.attributes.apply {
            // A MATCH_PARENT window lets the Box in RecordScreen fill the screen, so the card can
            // sit at the bottom while the rest stays transparent.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // 设置弹窗内容
        setContent {
            Md3Theme{
                RecordScreen()
            }
        }
    }

    @Composable
    fun RecordScreen(modifier: Modifier = Modifier) {
        // Index into se: 0 selects the expense tab and 1 selects the income tab, which also picks
        // which label list the card shows.
        val selectedTab = remember { mutableIntStateOf(0) }
        val se = listOf("支出", "收入")
        var books = remember { mutableStateOf<List<Book>>(emptyList()) }
        var selectedBook = remember { mutableStateOf<Book?>(null) }

        var payLabels = remember { mutableStateOf<List<BookLabel>>(emptyList()) }
        var selectedPayLabel = remember { mutableStateOf<BookLabel?>(null) }
        var incomeLabels = remember { mutableStateOf<List<BookLabel>>(emptyList()) }
        var selectedIncomeLabel = remember { mutableStateOf<BookLabel?>(null) }


        // TextFieldValue keeps the cursor and selection along with the text, so both survive
        // recomposition.
        val amount = remember { mutableStateOf(TextFieldValue("")) }
        val noteText = remember { mutableStateOf(TextFieldValue("")) }

        // The headers are parsed again on every recomposition, but the effect below keeps only the
        // object captured on its first run.
        val headers = JSONObject(EltaRioPrefs.handleHeader)
        // Keyed on Unit, the load runs once when RecordScreen enters composition and is not
        // repeated on recomposition. It is cancelled if the screen leaves composition.
        LaunchedEffect(Unit) {
            loadRecordScreenData(
                headers,
                books,
                selectedBook,
                payLabels,
                selectedPayLabel,
                incomeLabels,
                selectedIncomeLabel)
        }


        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(16.dp),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // The label list is chosen here by reading intValue, so a tab click recomposes
                // RecordScreen and hands the card the other list.
                recordCardContent(
                    modifier,
                    se,
                    selectedTab,
                    if (selectedTab.intValue == 1) incomeLabels else payLabels,
                    amount,
                    noteText
                )
            }
        }
    }

    private fun loadBookLabels(
        headers: JSONObject,
        selectedBook: MutableState<Book?>,
        payLabels: MutableState<List<BookLabel>>,
        selectedPayLabel: MutableState<BookLabel?>,
        incomeLabels: MutableState<List<BookLabel>>,
        selectedIncomeLabel: MutableState<BookLabel?>
    ) {
        // Runs in the activity's lifecycleScope on the IO dispatcher, so this request is tied to
        // the activity rather than to the LaunchedEffect that triggered it.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try {
                RetrofitManger.bookApi.getLabels(
                    headers.getString("userAccountBookLabel"),
                    headers.getInt("userAccountBookLabel_randomNumber"),
                    selectedBook.value!!.id
                )
            } catch (e: IOException) {
                Timber.e(e, "getLabels failed")
                // Leaves only this coroutine; the label lists keep their previous values, which
                // are empty on first load.
                return@launch
            }
            if (response.isSuccessful && response.body() != null) {
                val book = response.body()!!
                // bindType 1: 支出标签, 2: 收入标签
                payLabels.value = book.data.filter { it.bindType == 1 }
                // firstOrNull gives null when the book has no expense labels, leaving nothing
                // selected.
                selectedPayLabel.value = payLabels.value.firstOrNull()
                incomeLabels.value = book.data.filter { it.bindType == 2 }
                selectedIncomeLabel.value = incomeLabels.value.firstOrNull()
            } else {
               Timber.e("response: ${response.message()}")
            }
        }
    }

    /** Loads the account books, selects the first one and then its expense and income labels. */
    private suspend fun loadRecordScreenData(
        headers: JSONObject,
        books: MutableState<List<Book>>,
        selectedBook: MutableState<Book?>,
        payLabels: MutableState<List<BookLabel>>,
        selectedPayLabel: MutableState<BookLabel?>,
        incomeLabels: MutableState<List<BookLabel>>,
        selectedIncomeLabel: MutableState<BookLabel?>
    ) {
        // A network IOException is logged and ends the load. In that case books stays empty and no
        // label request is made.
        val response = try {
            RetrofitManger.bookApi.getList(
                headers.getString("userAccountBook"),
                headers.getInt("userAccountBook_randomNumber")
            )
        } catch (e: IOException) {
            Timber.e(e, "getList failed")
            return
        }
        if (response.isSuccessful && response.body() != null) {
            books.value = response.body()!!.data
            // The first book is chosen automatically. An empty list yields null, and the label
            // load below is skipped.
            selectedBook.value = books.value.firstOrNull()
            if (selectedBook.value != null) {
                // loadBookLabels launches its own coroutine and does not wait for it, so this
                // function returns before the labels arrive.
                loadBookLabels(headers, selectedBook, payLabels, selectedPayLabel, incomeLabels, selectedIncomeLabel)
            }
        } else {
            // Reached for a non-2xx status or an empty body; only the HTTP message is logged and
            // the state is left untouched.
            Timber.e("response: ${response.message()}")
        }
    }

    /** The record card: expense/income tabs, the labels of the chosen tab, amount and note. */
    @Composable
    private fun recordCardContent(
        modifier: Modifier,
        tabs: List<String>,
        selectedTab: MutableIntState,
        labels: MutableState<List<BookLabel>>,
        amount: MutableState<TextFieldValue>,
        noteText: MutableState<TextFieldValue>
    ) {
        Column(modifier = modifier.padding(16.dp)) {
            // The tab indicator follows selectedTab. Clicking a tab writes the shared state that
            // RecordScreen reads to choose the labels.
            TabRow(selectedTabIndex = selectedTab.intValue) {
                tabs.forEachIndexed { index, title ->
                    Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = { Text(title) })
                }
            }
            // horizontalScroll lets a long set of labels scroll sideways in one row instead of
            // being cut off.
            Row(modifier = Modifier.padding(vertical = 8.dp).horizontalScroll(rememberScrollState())) {
                // Each label shows only its userIconName as plain text; the labels are not
                // clickable here.
                labels.value.forEach { Text(it.userIconName, modifier = Modifier.padding(end = 12.dp)) }
            }
            // The amount is stored as the raw typed text; nothing here parses it or checks that it
            // is a number.
            OutlinedTextField(value = amount.value, onValueChange = { amount.value = it }, label = { Text("金额") })
            OutlinedTextField(value = noteText.value, onValueChange = { noteText.value = it }, label = { Text("备注") })
        }
    }

}
