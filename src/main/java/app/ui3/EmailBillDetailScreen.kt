/*
 * Shows an email bill's detail screen and fetches the first page of its preview bills.
 * EmailBillDetailScreen keeps its state keyed on billId, runs loadEmailBillDetailPage once per
 * billId, and hands every state holder to EmailBillDetailContent, which reads and updates them.
 * loadEmailBillDetailPage calls the bill API on the IO dispatcher, stores the detail only for page
 * 1, appends preview bills and sets the next-page flag. PreviewBillItem wraps one preview bill in
 * a card styled for either the cartoon skin or the default look.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.emailbill.EmailBillDetailTopBar
import ui.emailbill.EmailBillDetailContent
import ui.emailbill.BillPreviewCard
import androidx.compose.foundation.BorderStroke
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem
import com.valnoto.monkeyai.data.remote.ResponseData
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@Composable
fun EmailBillDetailScreen(navController: NavController, billId: String) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // Keying remember on billId resets all of this state when a different bill is opened, so
    // preview bills from the old bill never mix in.
    val billDetail = remember(billId) { mutableStateOf<EmailBillDetail?>(null) }
    val isLoading = remember(billId) { mutableStateOf(true) }
    val previewBillsList = remember(billId) { SnapshotStateList<EmailBillPreviewItem>() }
    val currentPage = remember(billId) { mutableIntStateOf(1) }
    val hasNextPage = remember(billId) { mutableStateOf(true) }
    val showErrorState = remember(billId) { mutableStateOf(false) }
    
    // Every outcome except cancellation ends loading; on failure the error state is shown and
    // paging stops.
    LaunchedEffect(billId) {
        try {
            loadEmailBillDetailPage(
                previewBillsList = previewBillsList,
                billId = billId,
                hasMore = hasNextPage,
                billDetail = billDetail,
                currentPage = currentPage,
                page = currentPage.intValue
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that leaving the screen or changing billId stops the
            // coroutine instead of showing an error; isLoading is then left unchanged.
            throw e
        } catch (e: Exception) {
            updateFlag(hasNextPage, false)
            updateFlag(showErrorState, true)
        }
        updateFlag(isLoading, false)
    }
    
    val backgroundColor = if (isCartoon) Color(0xFFFFF5E1) else MaterialTheme.colorScheme.background
    
    Scaffold(
        topBar = {
            EmailBillDetailTopBar(
                isCartoon = isCartoon,
                onBackClick = { navController.popBackStack() }
            )
        },
        containerColor = backgroundColor,
    ) { innerPadding ->
        EmailBillDetailContent.Content(
            innerPadding,
            isCartoon,
            previewBillsList,
            billId,
            isLoading,
            billDetail,
            hasNextPage,
            showErrorState,
            currentPage
        )
    }
}

/**
 * Setter used to write Boolean flags from both the composable and the loader.
 */
public fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun PreviewBillItem(previewBill: EmailBillPreviewItem, isCartoon: Boolean) {
    val cardModifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp, vertical = 3.dp)
    val cardShape = RoundedCornerShape(if (isCartoon) 12.dp else 8.dp)
    val containerColor = if (isCartoon) Color(0xFFFFFBF5) else Color.White
    val cardColors = CardDefaults.cardColors(containerColor = containerColor)
    // Only the cartoon skin draws a faint border; null means the card has none.
    val borderStroke = if (isCartoon) {
        BorderStroke(1.dp, Color.Black.copy(alpha = 0.1f))
    } else {
        null
    }
    
    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = cardColors,
        border = borderStroke
    ) {
        BillPreviewCard.Content(previewBill = previewBill, isCartoon = isCartoon)
    }
}

/**
 * Loads one page of the bill detail, appends its preview bills to [previewBillsList]
 * and updates [hasMore] depending on whether a full page of 20 items arrived.
 */
public suspend fun loadEmailBillDetailPage(
    previewBillsList: SnapshotStateList<EmailBillPreviewItem>,
    billId: String,
    hasMore: MutableState<Boolean>,
    billDetail: MutableState<EmailBillDetail?>,
    currentPage: MutableIntState,
    page: Int
) {
    val response: Response<ResponseData<EmailBillDetail>> = withContext(Dispatchers.IO) {
        RetrofitManger.emailBillApi.getBillDetail(billId, page)
    }
    
    // A failed response or a body without data stops paging and leaves the items already loaded in
    // place.
    if (response.isSuccessful && response.body()?.data != null) {
        val data = response.body()!!.data
        
        // Only the first page sets the detail; later pages only add preview bills.
        if (page == 1) {
            billDetail.value = data
        }
        
        val billsList = data.previewBills
        if (billsList.isEmpty()) {
            updateFlag(hasMore, false)
            return
        }
        previewBillsList.addAll(billsList)
        // currentPage is updated only after a non-empty page, so it records the last page that
        // actually delivered items.
        currentPage.intValue = page
        // A short page marks the end: 20 items keep hasMore true and 7 set it false. An exactly
        // full last page costs one more request, which comes back empty and clears the flag.
        updateFlag(hasMore, billsList.size >= 20)
        return
    }
    
    updateFlag(hasMore, false)
}
