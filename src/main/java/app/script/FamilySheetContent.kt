/*
 * Supplies a column's composable content, choosing a body by kind: 0 shows the permission guide
 * dialog, and any other value shows a family card with the name, an optional delete button and the
 * member list. Both bodies read the same MutableState, as a Boolean in the dialog and as
 * FamilyData? in the card, so the state's value must match the chosen kind. invoke is what the
 * composition calls, and it forwards its scope, composer and change flags to the chosen body.
 */
package app.script

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.family.FamilyMemberItems
import app.share.DeleteBillAction
import app.share.FamilyDeleteClick
import app.share.PermissionGuideDialog
import app.theme.SectionIndicator
import app.theme.appColors
import app.ui3.ActionButton
import app.ui3.Toolbar2
import app.widget.Text2
import com.valnoto.monkeyai.data.remote.FamilyData

class FamilySheetContent(
    private val onDelete: () -> Unit,
    private val familyState: MutableState<*>,
    private val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The cast fails with a ClassCastException unless familyState holds a Boolean, so this body
     * only works for kind 0.
     */
    private val sheetContent: @Composable ColumnScope.() -> Unit = {
        PermissionGuideDialog(familyState.value as Boolean, true, onDelete)
    }

    private val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SectionIndicator(
                        Modifier.size(12.dp).padding(end = 4.dp),
                        3.dp,
                        appColors().primary
                    )
                    Text2(
                        text = "家庭名称",
                        color = appColors().onSurface.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }

                // This is a nullable cast, so a null state just hides the name, but a value of any
                // other type throws.
                val family = familyState.value as FamilyData?
                if (family != null) {
                    Text2(text = family.familyName, color = appColors().onSurface, fontSize = 14.sp)
                }
            }
            // The delete button appears only for a loaded family whose isDel flag is true, and a
            // null family skips it.
            val family = familyState.value as FamilyData?
            if (family != null && family.isDel) {
                // Keyed on onDelete, so the click handler is rebuilt only when the callback
                // changes; it also receives familyState and 0.
                val onClick = remember(onDelete) { FamilyDeleteClick(onDelete, familyState, 0) }
                ActionButton(onClick = onClick, content = DeleteBillAction.content)
            }
        }

        // Member list
        Row(
            modifier = Modifier
                .background(appColors().background)
                .padding(start = 12.dp, top = 12.dp, bottom = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionIndicator(
                Modifier.size(12.dp).padding(end = 4.dp),
                3.dp,
                appColors().primary
            )
            Text2(
                text = "家庭成员",
                color = appColors().onSurface.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
        }
        val memberItems = remember { FamilyMemberItems(familyState, 10) }
        Toolbar2(
            modifier = Modifier.fillMaxWidth(),
            arrangement = Arrangement.spacedBy(1.dp),
            content = memberItems
        )
    }

    /**
     * The kind check runs on every call, so both lambdas are held but only one runs per
     * composition.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Composable lambdas with a receiver compile to (receiver, Composer, changed) functions
        @Suppress("UNCHECKED_CAST")
        val body = (if (kind == 0) sheetContent else cardContent) as (ColumnScope, Composer, Int) -> Unit
        // Passing changed through as it is gives the chosen body the caller's recomposition flags.
        body(scope, composer, changed)
    }
}
