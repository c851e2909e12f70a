/*
 * Builds the bottom-sheet form for entering one bill, with its first values taken from the
 * launching activity's intent extras. KeepBillContentLambda is called like a composable lambda,
 * and the themed variant re-creates itself with variant 0 to reach Content. Content keeps all form
 * state in remembered holders. It passes those holders to loadKeepBillData,
 * onKeepBillBookSelected, BillTypeTabs and categoryItems, which read or fill them, so these
 * helpers share one set of state objects. The save button hands the current values to
 * saveKeepBill, and the cancel button finishes the activity.
 */
package app.eltario.ocr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.KeepBillDialogActivity
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import java.time.LocalDateTime
import app.theme.ThemePalettes.ProvideTheme
import ui.AssetSelectDialog
import ui.BookSelectDialog
import app.ui3.DateTimePickerDialog
import ui.SelectChip

/**
 * Draws the quick bill-entry sheet. A variant of 0 draws the content directly. Any other value
 * wraps the content in ProvideTheme by building a second instance with variant 0, so the recursion
 * goes only one level deep.
 */
class KeepBillContentLambda(
    private val activity: KeepBillDialogActivity,
    private val variant: Int
) {

    /**
     * The operator form of invoke lets an instance be called with trailing parentheses inside a
     * composition, which is how the themed branch below draws its variant-0 copy.
     */
    @Composable
    operator fun invoke() {
        // Any non-zero variant takes the themed branch, for example 1 or -1 alike. Only the exact
        // value 0 reaches Content.
        when (variant) {
            0 -> Content()
            // 外层：套上应用主题后再绘制内容
            else -> ProvideTheme { KeepBillContentLambda(activity, 0)() }
        }
    }

    /**
     * Every piece of form state is created with remember, so it survives recomposition but starts
     * again when this composable leaves and re-enters the composition. The intent is read only
     * when each value is first remembered, so later changes to the intent are not picked up.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        // 账单类型
        val billType = remember { mutableIntStateOf(activity.intent.getIntExtra("billType", 0)) }
        // 金额和备注
        var amount by remember { mutableStateOf(activity.intent.getStringExtra("amount") ?: "") }
        // Missing string extras become empty strings, so amount and comment are never null when
        // passed on to saveKeepBill.
        var comment by remember { mutableStateOf(activity.intent.getStringExtra("comment") ?: "") }
        // Channel is not remembered because it is never edited here. It is read from the intent on
        // each recomposition and only passed through to saveKeepBill.
        val channel = activity.intent.getIntExtra("channel", 0)

        // Books, assets and both category lists start empty and stay empty until loadKeepBillData
        // writes into these holders.
        val books = remember { mutableStateOf<List<Book>>(emptyList()) }
        // 选中的账本
        val selectedBook = remember { mutableStateOf<Book?>(null) }

        // The account list starts empty, and the selection starts on a placeholder AssetsData
        // rather than null. That way the chip text and the value passed to saveKeepBill always
        // have an object to read.
        val assets = remember { mutableStateOf<List<AssetsData>>(emptyList()) }
        // 选中的账户
        val selectAssets = remember { mutableStateOf(AssetsData("", "无账户")) }

        // 分类列表及选中的分类
        val expenseCategories = remember { mutableStateOf<List<Any>>(emptyList()) }
        // Categories are typed as Any, so this composable only stores and forwards the selection.
        // The loader, tabs, grid and book callback are the code that sets it.
        val selectedCategory = remember { mutableStateOf<Any?>(null) }
        val incomeCategories = remember { mutableStateOf<List<Any>>(emptyList()) }

        // 状态：是否显示日期选择、资产选择、账本选择弹窗
        var showDatePicker by remember { mutableStateOf(false) }
        // 日期时间
        var selectedDateTime by remember { mutableStateOf(LocalDateTime.now()) }
        // The asset-dialog flag is a delegated var because only this composable changes it. The
        // book-dialog flag is kept as a MutableState object because onKeepBillBookSelected
        // receives it and must be able to close the dialog itself.
        var showAssetSelector by remember { mutableStateOf(false) }
        val showBookSelector = remember { mutableStateOf(false) }

        // The context is read here during composition, because the save button's click lambda is
        // not composable and cannot read LocalContext itself.
        val context = LocalContext.current

        // Keying on Unit starts the effect once when Content enters the composition, and
        // recompositions do not restart it. The loader runs inside the effect's coroutine and
        // publishes its results by writing into the passed holders, which triggers recomposition.
        LaunchedEffect(Unit) {
            loadKeepBillData(
                billType,
                assets,
                books,
                selectedBook,
                expenseCategories,
                incomeCategories,
                selectedCategory,
            )
        }

        // The non-null assertion depends on the book chip's click handler, which sets this flag
        // only while a book is selected.
        if (showBookSelector.value) {
            // Choosing a book is delegated to onKeepBillBookSelected with the flag, type and
            // category holders. That keeps closing the dialog and refreshing categories for the
            // new book in one place.
            BookSelectDialog(
                selectedBook.value!!,
                books.value,
                false,
                onBookSelected = { book ->
                    onKeepBillBookSelected(
                        book,
                        showBookSelector,
                        selectedBook,
                        expenseCategories,
                        incomeCategories,
                        billType,
                        selectedCategory,
                    )
                },
                onDismiss = { showBookSelector.value = false },
            )
        }

        // The asset dialog receives the current selection and the full list. Both callbacks clear
        // the flag, so the dialog closes on choice and on dismiss alike.
        if (showAssetSelector) {
            AssetSelectDialog(
                selectAssets.value,
                assets.value,
                { asset ->
                    showAssetSelector = false
                    // The chosen asset replaces the placeholder, so the chip above shows its
                    // assetsName and saveKeepBill receives it.
                    selectAssets.value = asset
                },
                { showAssetSelector = false },
            )
        }

        // The full-size transparent Box with the Column aligned to BottomCenter leaves the sheet
        // at the bottom of the dialog activity. The area above it stays see-through.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(6.dp)),
                content = {
                    TopAppBar(
                        title = { KeepBillTitle() },
                        actions = {
                            BillTypeTabs(billType, expenseCategories, incomeCategories, selectedCategory)
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(250.dp)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The grid gets both category lists together with the bill type and the
                        // shared selection holder, so tapping a cell can change the selected
                        // category.
                        categoryItems(billType, expenseCategories, incomeCategories, selectedCategory)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.onPrimary)
                            .padding(start = 16.dp, end = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = "备注:",
                                color = Color(0xFF373737),
                                fontSize = 14.sp,
                            )
                            TextField(
                                value = comment,
                                onValueChange = { comment = it },
                                modifier = Modifier.weight(1f),
                                textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                                placeholder = { CommentPlaceholder() },
                                singleLine = true,
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    disabledContainerColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                ),
                            )
                            if (assets.value.isNotEmpty()) {
                                // The account chip appears only after the loader has produced at
                                // least one asset. With an empty list the placeholder stays
                                // selected and cannot be changed.
                                SelectChip(
                                    text = selectAssets.value.assetsName,
                                    iconRes = 2131230922,
                                    onClick = { showAssetSelector = true },
                                )
                            }
                        },
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.background,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.onPrimary)
                            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = "¥ ",
                                color = if (billType.intValue == 0) {
                                    // The currency sign follows the bill type: 0 uses the theme's
                                    // primary color, and any other value, for example 1, uses the
                                    // fixed color below.
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color(0xFF42C86D)
                                },
                                fontSize = 20.sp,
                            )
                            Text(
                                text = amount,
                                modifier = Modifier.weight(1f),
                                color = if (billType.intValue == 0) {
                                    // The amount text uses the same color rule as the currency
                                    // sign. It is plain Text, so the amount shown and saved is
                                    // exactly the intent's value.
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color(0xFF42C86D)
                                },
                                fontSize = 24.sp,
                            )
                            SelectChip(
                                text = selectedBook.value?.accountBookName ?: "默认账本",
                                iconRes = 2131230922,
                                onClick = { if (selectedBook.value != null) showBookSelector.value = true },
                            )
                        },
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.background,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.onPrimary),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Button(
                                onClick = { activity.finish() },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(16.dp)
                                    .height(42.dp)
                                    .fillMaxWidth(0.8f),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.background,
                                ),
                            ) {
                                // Cancel only finishes the activity. Nothing entered in the form
                                // is passed to saveKeepBill on this path.
                                CancelButtonText()
                            }
                            Button(
                                onClick = {
                                    saveKeepBill(
                                        amount,
                                        comment,
                                        channel,
                                        context,
                                        activity,
                                        selectedBook.value,
                                        billType.intValue,
                                        selectedCategory.value,
                                        selectedDateTime,
                                        selectAssets.value,
                                    )
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(16.dp)
                                    .height(42.dp)
                                    .fillMaxWidth(0.8f),
                            ) {
                                // The save lambda reads amount, comment, the selections and
                                // selectedDateTime through their state holders when clicked. So
                                // saveKeepBill gets the values at click time, not those from when
                                // the lambda was created.
                                SaveButtonText()
                            }
                        },
                    )
                    if (showDatePicker) {
                        // The date dialog starts from the current selectedDateTime. Dismissing
                        // only hides it, and confirming stores the chosen value first so the form
                        // recomposes with the new time.
                        DateTimePickerDialog(
                            selectedDateTime,
                            { showDatePicker = false },
                            { dateTime ->
                                selectedDateTime = dateTime
                                // Hiding the dialog after storing the value means the next open
                                // starts from the newly chosen date-time.
                                showDatePicker = false
                            },
                        )
                    }
                },
            )
        }
    }
}
