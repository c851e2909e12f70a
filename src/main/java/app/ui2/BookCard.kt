/*
 * Draws one account book as a card row: its name, a fixed month-start line and, for books not
 * flagged default, a more-options button that opens an edit/delete menu. The expanded flag
 * switches the card between two looks: a cropped background image, wider padding, fixed dark text
 * and a bordered white pill, or theme colours and plain text. Whether the menu is open lives in
 * the caller-owned checkedState, which the icon button, the menu's dismiss handler and both menu
 * items all write. Book ids leave the card only through the two IdHandler callbacks.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.valnoto.monkeyai.data.remote.Book

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content.
 */
@Composable
fun ColumnScope.BookCard(
    expanded: Boolean,
    book: Book,
    checkedState: MutableState<Boolean>,
    onDelete: IdHandler,
    onSelect: IdHandler,
) {
    // The Box stacks its children, so the optional image is drawn first and the Row sits on top of
    // it.
    Box(modifier = Modifier.fillMaxWidth()) {
        // 展开时铺一张背景图
        if (expanded) {
            // Crop scales the image to fill the card's width and trims whatever overflows, rather
            // than letterboxing it.
            Image(
                painter = painterResource(id = 2131230989),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }

        Row(
            modifier = Modifier
                .padding(if (expanded) 36.dp else 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the button leaves, so a long name
            // wraps instead of pushing the button out; SpaceBetween then holds the button at the
            // right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val displayName = book.accountBookName
                // Expanded text uses a fixed dark grey and bold weight that do not follow the
                // theme; collapsed text uses the theme's onBackground and medium weight.
                Text(
                    text = displayName,
                    color = if (expanded) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = if (expanded) FontWeight.Bold else FontWeight.Medium
                )
                // 这是一个写死的，记录标算月的信息。
                if (expanded) {
                    // Order matters: clip comes before background so the white fill takes the
                    // rounded shape, the border is drawn on that same shape, and the padding
                    // applied last spaces the label inside the pill.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(35.dp))
                            .background(Color.White)
                            .border(0.5.dp, Color(0xFFF7B501), RoundedCornerShape(35.dp))
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "月起始日：每月1号",
                            fontSize = 12.sp,
                            color = Color(0xFF585858)
                        )
                    }
                } else {
                    // The collapsed form shows the same label with no pill, in the theme's
                    // secondary colour.
                    Text(
                        text = "月起始日：每月1号",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.secondary
                    )
                }

            }
            // 右侧按钮区域
            if (!book.isDefault!!) {
                // Wrapping the button and the menu in one Box anchors the DropdownMenu to the
                // button's position.
                Box {
                    // Opening only sets the shared state to true; the menu below reads that state
                    // to show itself.
                    IconButton(onClick = { checkedState.value = true }) {
                        BookMenuIcon(expanded)
                    }
                    // The menu background is white on expanded cards and the theme's onPrimary
                    // otherwise.
                    val menuColor = if (expanded) Color.White else MaterialTheme.colorScheme.onPrimary
                    // Reading checkedState.value here, during composition, makes the card
                    // recompose whenever any of its writers opens or closes the menu.
                    val selected = checkedState.value
                    DropdownMenu(
                        expanded = selected,
                        onDismissRequest = { checkedState.value = false },
                        containerColor = menuColor
                    ) {
                        BookMenuItems(onDelete, onSelect, book, checkedState, expanded)
                    }
                }
            }
        }
    }
}

/** A callback that receives a book id. */
typealias IdHandler = (String) -> Unit

/**
 * Its tint follows the same expanded rule as the book name, so the icon matches the text beside
 * it.
 */
@Composable
private fun BookMenuIcon(expanded: Boolean) {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = "更多",
        tint = if (expanded) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
    )
}

/** The book's menu: 编辑 hands its id to [onSelect], 删除 to [onDelete]; both close the menu first. */
@Composable
private fun BookMenuItems(onDelete: IdHandler, onSelect: IdHandler, book: Book, checkedState: MutableState<Boolean>, expanded: Boolean) {
    // Only the edit label follows the expanded rule; the delete label always uses the theme's
    // error colour.
    val textColor = if (expanded) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
    DropdownMenuItem(
        text = { Text("编辑", color = textColor) },
        onClick = {
            checkedState.value = false
            onSelect(book.id)
        }
    )
    DropdownMenuItem(
        text = { Text("删除", color = MaterialTheme.colorScheme.error) },
        onClick = {
            checkedState.value = false
            onDelete(book.id)
        }
    )
}
