/*
 * Renders a sheet for picking a label from a grid, with a confirm action that passes the current
 * selection to onSelect. Two caller-owned states are shared with every cell: selectedState holds
 * the chosen label, which may be a parent or a child, and expandedState holds the id of at most
 * one parent whose children appear in a panel under its row. Tapping a label selects it and may
 * collapse an open panel, the arrow button toggles a panel, and tapping a child only changes the
 * selection. Nothing reaches onSelect until confirm is tapped.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui3.showLabelItem
import app.ui3.showSimpleLabelItem
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.BookLabel

@Composable
fun ColumnScope.LabelPickerSheetContent(
  onSelect: (BookLabel) -> Unit,
  selectedState: MutableState<BookLabel?>,
  labels: List<BookLabel>,
  expandedState: MutableState<String?>,
) {
  val colorScheme = MaterialTheme.colorScheme
  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = "选择分类",
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
      )
      // Confirm does nothing while selectedState is null; otherwise onSelect receives the latest
      // selected label, which can be a child picked inside a panel.
      Text(
        text = "确认",
        modifier = Modifier.clickable { selectedState.value?.let { onSelect(it) } },
        color = colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
      )
    }
    HorizontalDivider(
      modifier = Modifier.fillMaxWidth(),
      thickness = 0.5.dp,
      color = colorScheme.outlineVariant,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // The grid is capped at 400dp, and verticalScroll lets longer lists scroll inside that height.
    // The scroll position is kept across recompositions.
    Column(
      modifier =
        Modifier.fillMaxWidth()
          .heightIn(max = 400.dp)
          .background(colorScheme.onPrimary)
          .padding(16.dp)
          .verticalScroll(rememberScrollState()),
    ) {
      // chunked(4) turns 10 labels into rows of 4, 4 and 2. Each top-level cell is 80dp wide, and
      // the short last row is not padded.
      val rows = labels.chunked(4)
      rows.forEachIndexed { rowIndex, rowLabels ->
        Row(
          modifier = Modifier.fillMaxWidth()
        ) {
          rowLabels.forEach { label ->
            Column(
              modifier = Modifier.width(80.dp),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // Selection is checked by id, so a different instance with the same id still shows
                // as selected.
                showLabelItem(
                  label,
                  selectedState.value?.id == label.id,
                  false,
                  {
                    selectedState.value = label
                    // Tapping the label whose panel is open keeps that panel open. Tapping any
                    // other label clears the expansion, so with A expanded, tapping B closes A's
                    // panel.
                    if (expandedState.value != label.id) {
                      expandedState.value = null
                    }
                  },
                )
                // Only labels for which hasChildren() is true get the toggle button.
                if(label.hasChildren()){
                  // Tapping the expanded label's arrow sets the state to null. Tapping any other
                  // arrow replaces the stored id, so opening one panel closes the previous one.
                  IconButton(
                    onClick = {
                      expandedState.value = if (expandedState.value == label.id) null else label.id
                    },
                    modifier = Modifier.size(20.dp),
                  ) {
                    ExpandToggleContent(label, expandedState)
                  }
                }
              }
            }
          }
        }

        // Children of the expanded label in this row, shown below the row
        val expandedLabel =
          rowLabels.firstOrNull { it.id == expandedState.value && it.hasChildren() }
        // firstOrNull matches only when the expanded label is in this row, so the panel is drawn
        // under exactly one row. The hasChildren check means a stored id of a childless label
        // shows no panel.
        if (expandedLabel != null) {
          Spacer(modifier = Modifier.height(8.dp))
          Column(
            modifier =
              Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colorScheme.surfaceVariant.copy(alpha = 0.5f))
                .padding(12.dp),
          ) {
            Column(
              modifier = Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
              // Children are laid out four per row in 64dp cells, spaced evenly across the panel.
              expandedLabel.children.chunked(4).forEach { childRow ->
                Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                  childRow.forEach { child ->
                    Box(
                      modifier = Modifier.width(64.dp),
                      contentAlignment = Alignment.Center,
                    ) {
                      // Tapping a child changes the selection but leaves expandedState alone, so
                      // the panel stays open.
                      showSimpleLabelItem(
                        child,
                        selectedState.value?.id == child.id,
                        { selectedState.value = child },
                      )
                    }
                  }
                  // Fill incomplete rows so the items keep their columns
                  repeat(4 - childRow.size) {
                    // With 6 children, the second row holds 2 items and gets two 64dp spacers
                    // after them; a full row gets none.
                    Spacer(modifier = Modifier.width(64.dp))
                  }
                }
              }
            }
          }
        }

        // The 8dp gap goes only between rows, with none after the last row.
        if (rowIndex < rows.size - 1) {
          Spacer(modifier = Modifier.height(8.dp))
        }
      }
    }
    // Leaves 16dp of space below the grid at the bottom of the sheet.
    Spacer(modifier = Modifier.height(16.dp))
  }
}
