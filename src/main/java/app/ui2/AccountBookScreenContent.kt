/*
 * Renders the bookkeeping entry screen for a chosen account book. It shows a header row with a
 * book picker button and an expense/income tab switch, a four-column grid of category labels for
 * the active bill type, an optional add-category control and a book selection sheet. Data shown
 * comes from the shared bookState, while the actions wired here go either to viewModel or to
 * listener for navigation, so the screen holds no state of its own. Reads of bookState.value
 * during composition make the screen redraw whenever the view model replaces that state. The
 * compact flag only switches styling between two looks; both do the same things.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui3.ActionButtons
import app.ui3.BookSelectionSheet
import app.ui3.TabRow
import com.valnoto.monkeyai.R

/**
 * Implemented as a composable function object taking the scaffold's inner padding, so an instance
 * can be passed wherever a content lambda of that shape is expected.
 */
class AccountBookScreenContent(
    val viewModel: BookViewModel,
    val listener: NavController,
    val compact: Boolean,
    val bookState: MutableState<BookScreenState>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Snapshot used for the header title; later reads go back to bookState.value, which
        // observes the same state object.
        val state = bookState.value
        // Because the grid below carries weight(1f), it takes the leftover height, leaving
        // SpaceEvenly little or no free space to spread among the other children.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no book selected, the title falls back to the "选择账本" prompt ("select
                // account book"); tapping the start icon clears the current selection through the
                // view model.
                ActionButtons.showActionButton(
                    title = state.book?.accountBookName ?: "选择账本",
                    startIcon = R.drawable.ic_x,
                    endIcon = R.drawable.ic_eye,
                    color = Color(0xFFFFFFFF),
                    startCallBack = { viewModel.clearSelection() }
                )

                Spacer(
                    modifier = Modifier.width(60.dp)
                )
                //此处的index为账单类型，支出/收入
                val selectedTabIndex: Int = bookState.value.billType
                val tabItems: List<Pair<Int, String>> = listOf(
                    0 to "支出",
                    1 to "收入"
                )
                // The tapped index is sent to viewModel.selectItem as a string, so tapping income
                // sends "1"; the highlight moves only after the view model changes billType in
                // bookState.
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    items = tabItems,
                    iconChange = true
                ) { index: Int ->
                    viewModel.selectItem(index.toString())
                }
            }
            Spacer(
                modifier = Modifier.height(16.dp)
            )

            /**
             * 显示可选项列表
             */
            val labelList = if (bookState.value.billType == 0) {
                // billType 0 shows payLabelList; any other value, including 1, shows
                // incomeLabelList.
                bookState.value.payLabelList
            } else {
                bookState.value.incomeLabelList
            }

            // Fixed(4) lays labels out four per row, so 10 labels give rows of 4, 4 and 2;
            // weight(1f) bounds the grid to the column's leftover height, and it scrolls within
            // that.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .then(
                        if (compact) {
                            // Modifier order matters: the first padding is an outer margin outside
                            // the clipped white card, and the last padding insets the cells inside
                            // it.
                            Modifier
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color.White)
                                .padding(16.dp)
                        } else {
                            Modifier
                                .background(MaterialTheme.colorScheme.onPrimary)
                                .padding(16.dp)
                        }
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One cell per label; each BookSelectionItem receives the view model directly
                // rather than a callback.
                items(labelList) { label ->
                    BookSelectionItem(
                        label = label,
                        viewModel = viewModel,
                    )
                }
            }
            // Comparing with false hides the add control both for default books and when no book
            // is selected, because a null book yields null, not false.
            if (bookState.value.book?.isDefault == false) {
                // Compact mode draws an image-backed clickable box, otherwise a standard Material
                // button; both navigate to the same route.
                if (compact) {
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(0.8f)
                            .height(54.dp)
                            .clickable {
                                // billType is read at click time, so the route carries the tab
                                // active when tapped, for example "add_label/0" on the expense
                                // tab.
                                listener.navigate("add_label/${bookState.value.billType}")
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The image fills the box behind the centred label text; Fit scales it
                        // without changing its aspect ratio.
                        Image(
                            painter = painterResource(2131230993),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                        Text(
                            text = "添加分类",
                            color = Color(0xFF3D3D3D),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W700,
                        )
                    }
                } else {
                    Button(
                        onClick = {
                            listener.navigate("add_label/${bookState.value.billType}")
                        },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(0.8f)
                            .height(48.dp),
                    ) {
                        Text(text = "添加分类")
                    }
                }
            }
        }

        // Emitted after the column rather than inside it, so the sheet is not laid out by the
        // column. Dismissing clears the selection and then pops the back stack, leaving this
        // screen. Choosing a book forwards it as a string to selectItem, the same entry point the
        // tabs use.
        if (bookState.value.showBottomSheet) {
            BookSelectionSheet(
                selectedBook = bookState.value.book!!,
                bookList = bookState.value.bookList,
                compact = false,
                onDismissRequest = {
                    viewModel.clearSelection()
                    listener.popBackStack()
                },
                onBookSelected = {
                    viewModel.selectItem(it.toString())
                },
                onErrorClear = { viewModel.clearError() },
            )
        }
    }

}
