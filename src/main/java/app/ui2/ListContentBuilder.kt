/*
 * Fills a LazyListScope with one of three list layouts chosen by kind, reading the rows and two
 * flags from MutableState holders each time it is invoked. Every layout adds one item per row,
 * then an optional header item, then a footer item only when loading has finished and rows exist.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.action.ActionHandler
import app.ui.layout.DispatchFunction
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.InviteData

/**
 * The state holders are typed Any and cast inside invoke, so each must hold a List or Boolean
 * matching the chosen kind.
 */
class ListContentBuilder(
    val items: MutableState<Any>,
    val compact: Boolean,
    val onAction: ActionHandler,
    val showHeader: MutableState<Any>,
    val isLoading: MutableState<Any>,
    val kind: Int
): Function1<Any, Any> {
    override fun invoke(scope: Any): Any {
        when (kind) {
            0 -> {
                val s = scope as LazyListScope
                (items.value as List<ChannelCommissionItem>).forEach { item ->
                    s.item {
                        StageItemCard(
                            item,
                            compact = compact,
                            onAction = onAction,
                        )
                    }
                }
                // The header is added after the rows, and LazyListScope lays items out in call
                // order, so this item appears below them.
                if (showHeader.value as Boolean) {
                    s.item(content = CommonComposables.headerItem)
                }
                // The footer appears only when not loading and the list has rows. An empty list or
                // isLoading = true leaves it out.
                if (!(isLoading.value as Boolean) && (items.value as List<ChannelCommissionItem>).isNotEmpty()) {
                    s.item(content = CommonComposables.footerItem)
                }
                return  Unit
            }
            1 -> {
                val s = scope as LazyListScope
                val lst = items.value as List<Any>
                // Unlike the other kinds, rows are added in a single items call with keys from
                // DispatchFunction(24), rather than one unkeyed item per row.
                s.items(
                    items = lst,
                    key = DispatchFunction(24),
                ) { item ->
                    RedPacketFriendListItem(
                        item = item,
                        compact = compact,
                        onAction = onAction,
                    )
                }
                if (showHeader.value as Boolean) {
                    s.item(content = TipComposables.headerItem)
                }
                if (!(isLoading.value as Boolean) && (items.value as List<*>).isNotEmpty()) {
                    s.item(content = TipComposables.footerItem)
                }
                return  Unit
            }
            else -> {
                // Any kind other than 0 and 1 lands here and treats the rows as InviteData.
                val s = scope as LazyListScope
                (items.value as List<InviteData>).forEach { item ->
                    s.item {
                        StageItemCard(
                            item,
                            compact = compact,
                            onAction = onAction,
                        )
                    }
                }
                if (showHeader.value as Boolean) {
                    s.item(content = FooterLambdas.headerItem)
                }
                if (!(isLoading.value as Boolean) && (items.value as List<InviteData>).isNotEmpty()) {
                    s.item(content = FooterLambdas.footerItem)
                }
                return  Unit
            }
        }
    }
}
