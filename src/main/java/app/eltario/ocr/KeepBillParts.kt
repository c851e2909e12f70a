package app.eltario.ocr

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.capture.showToast
import com.valnoto.monkeyai.KeepBillDialogActivity
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the popup's data: the books (the default one, else the first, is selected), its categories split
 * into expense and income with the first of the current type selected, and the accounts to pay from.
 */
suspend fun loadKeepBillData(
    billType: MutableIntState,
    assets: MutableState<List<AssetsData>>,
    books: MutableState<List<Book>>,
    selectedBook: MutableState<Book?>,
    expenseCategories: MutableState<List<Any>>,
    incomeCategories: MutableState<List<Any>>,
    selectedCategory: MutableState<Any?>,
) {
    try {
        val response = RetrofitManger.billApi.getUserBookList()
        val list = response.body()?.data
        if (response.isSuccessful && list != null) {
            books.value = list
            val book = list.firstOrNull { it.isDefault == true } ?: list.firstOrNull()
            selectedBook.value = book
            if (book != null) loadCategories(book, expenseCategories, incomeCategories, billType, selectedCategory)
        } else {
            Timber.e("response: ${response.message()}")
        }
        val assetResponse = RetrofitManger.billApi.getAssetsSelectList()
        assetResponse.body()?.data?.let { assets.value = it }
        RetrofitManger.userApi.trackEvent(60)
    } catch (e: Exception) {
        Timber.e(e, "loadKeepBillData")
    }
}

private suspend fun loadCategories(
    book: Book,
    expenseCategories: MutableState<List<Any>>,
    incomeCategories: MutableState<List<Any>>,
    billType: MutableIntState,
    selectedCategory: MutableState<Any?>,
) {
    val response = RetrofitManger.billApi.getLabels(book.id)
    val labels = response.body()?.data
    if (response.isSuccessful && labels != null) {
        // bindType 1 is an expense category, 2 an income one
        expenseCategories.value = labels.filter { it.bindType == 1 }
        incomeCategories.value = labels.filter { it.bindType == 2 }
        selectedCategory.value = (if (billType.intValue == 0) expenseCategories.value else incomeCategories.value).firstOrNull()
    } else {
        Timber.e("response: ${response.message()}")
    }
}

/** Another book was picked: close its dialog and load its categories. */
fun onKeepBillBookSelected(
    book: Book,
    showBookSelector: MutableState<Boolean>,
    selectedBook: MutableState<Book?>,
    expenseCategories: MutableState<List<Any>>,
    incomeCategories: MutableState<List<Any>>,
    billType: MutableIntState,
    selectedCategory: MutableState<Any?>,
) {
    showBookSelector.value = false
    selectedBook.value = book
    CoroutineScope(Dispatchers.IO).launch {
        try {
            loadCategories(book, expenseCategories, incomeCategories, billType, selectedCategory)
        } catch (e: Exception) {
            Timber.e(e, "onKeepBillBookSelected")
        }
    }
}

@Composable
fun KeepBillTitle() {
    Text("猴哥记账", fontSize = 16.sp)
}

/** 支出 / 收入: switching the type selects the first category of the other list. */
@Composable
fun BillTypeTabs(
    billType: MutableIntState,
    expenseCategories: MutableState<List<Any>>,
    incomeCategories: MutableState<List<Any>>,
    selectedCategory: MutableState<Any?>,
) {
    Row(modifier = Modifier.padding(end = 12.dp)) {
        listOf("支出", "收入").forEachIndexed { index, title ->
            val selected = billType.intValue == index
            Text(
                title,
                modifier = Modifier
                    .clickable {
                        billType.intValue = index
                        selectedCategory.value = (if (index == 0) expenseCategories.value else incomeCategories.value).firstOrNull()
                    }
                    .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                color = if (selected) MaterialTheme.colorScheme.onPrimary else Color(0xFF373737),
                fontSize = 14.sp,
            )
        }
    }
}

/** The categories of the current type; the selected one is highlighted. */
fun LazyGridScope.categoryItems(
    billType: MutableIntState,
    expenseCategories: MutableState<List<Any>>,
    incomeCategories: MutableState<List<Any>>,
    selectedCategory: MutableState<Any?>,
) {
    val categories = if (billType.intValue == 0) expenseCategories.value else incomeCategories.value
    items(categories) { item ->
        val label = item as BookLabel
        val selected = (selectedCategory.value as BookLabel?)?.id == label.id
        Column(
            modifier = Modifier
                .clickable { selectedCategory.value = label }
                .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, RoundedCornerShape(8.dp))
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(label.userIconName, fontSize = 13.sp, textAlign = TextAlign.Center, color = Color(0xFF373737))
        }
    }
}

@Composable
fun CommentPlaceholder() {
    Text("点击填写备注1", color = Color(0xFF999999), fontSize = 14.sp)
}

@Composable
fun CancelButtonText() {
    Text("取消", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
}

@Composable
fun SaveButtonText() {
    Text("保存", fontSize = 16.sp)
}

/**
 * Records the bill (POST bill/createBill) in the background: the date in the device's zone as epoch
 * seconds, the type as tab + 1 (1 expense, 2 income), no account when none was picked. Success shows
 * "记账成功" and closes the popup; a failure is logged and leaves it open.
 */
fun saveKeepBill(
    amount: String,
    comment: String,
    channel: Int,
    context: Context,
    activity: KeepBillDialogActivity,
    book: Book?,
    billType: Int,
    category: Any?,
    dateTime: LocalDateTime,
    asset: AssetsData,
) {
    val price = amount.toFloat()
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.billApi.createBill(
                BillData(
                    price,
                    comment,
                    dateTime.atZone(ZoneId.systemDefault()).toInstant().epochSecond.toString(),
                    channel,
                    billType + 1,
                    (category as BookLabel?)!!.id,
                    book!!.id,
                    asset.id.ifEmpty { null },
                )
            )
            val body = response.body()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && body != null) {
                    showToast(context, "记账成功")
                    activity.finish()
                } else {
                    Timber.e("response: ${response.message()}")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "saveKeepBill")
        }
    }
}
