/*
 * Appends rows of invited channel users to a lazy list, in one of two layouts chosen by which
 * constructor built the object. The first constructor stores a context and navigation controller
 * and sets type 1; the second stores a skin payload and handler and sets type 0. When invoke is
 * called with the list's scope, it reads the current values of items, isLoading and hasError and
 * adds items to match them.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.chat.ui.BillScreenLambda
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.remote.ChannelInvitedUserItem

class InvitedUserListContent : (LazyListScope) -> Unit {
    val items: MutableState<List<ChannelInvitedUserItem>>
    val isLoading: MutableState<Boolean>
    val hasError: MutableState<Boolean>
    val context: Context?
    val navController: NavController?
    val payload: AppSkin?
    val handler: d0.s0_2?
    val selection: MutableState<*>
    val canManage: Boolean
    /**
     * 1 from the first constructor and 0 from the second; invoke relies on it to know which
     * nullable fields were filled.
     */
    val type: Int

    constructor(
        items: MutableState<List<ChannelInvitedUserItem>>,
        canManage: Boolean,
        context: Context,
        navController: NavController,
        isLoading: MutableState<Boolean>,
        hasError: MutableState<Boolean>,
        selection: MutableState<Boolean>
    ) {
        this.items = items
        this.canManage = canManage
        this.context = context
        this.navController = navController
        this.payload = null
        this.handler = null
        this.isLoading = isLoading
        this.hasError = hasError
        this.selection = selection
        type = 1
    }

    constructor(
        items: MutableState<List<ChannelInvitedUserItem>>,
        canManage: Boolean,
        payload: AppSkin,
        handler: d0.s0_2,
        selection: d0.s0_2,
        isLoading: MutableState<Boolean>,
        hasError: MutableState<Boolean>
    ) {
        this.items = items
        this.canManage = canManage
        this.context = null
        this.navController = null
        this.payload = payload
        this.handler = handler
        this.selection = selection
        this.isLoading = isLoading
        this.hasError = hasError
        type = 0
    }

    /**
     * Each non-null assertion in a branch targets a field that the constructor setting that type
     * filled; for example, type 0 always has handler and payload.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        when (type) {
            0 -> {
                // One item per user, then trailing items: one while isLoading is true, and another
                // only with no error and at least one user. Example: 3 users, loading, no error
                // gives 5 items.
                items.value.forEach { item ->
                    lazyListScope.item(
                        content = BillScreenLambda(
                            handler!!,
                            selection as d0.s0_2,
                            item,
                            payload!!,
                            canManage,
                        )
                    )
                }
                if (isLoading.value) {
                    lazyListScope.item(content = ButtonComposables.firstLambda)
                }

                if (!hasError.value && items.value.isNotEmpty()) {
                    lazyListScope.item(content = ButtonComposables.secondLambda)
                }
            }

            else -> {
                // An empty list adds only this placeholder item, and the rows call below then adds
                // zero rows.
                if (items.value.isEmpty()) {
                    lazyListScope.item(content = DialogComposables2.firstLambda)
                }
                // Reading the list once keeps the row count and the list handed to the renderer in
                // step within this pass.
                val value = items.value
                // key is null, so rows are identified by position; contentType is derived by
                // ItemLookup from the same list.
                lazyListScope.items(
                    count = value.size,
                    key = null,
                    contentType = ItemLookup(value),
                    itemContent = TaskYearItemRenderer(
                        invitedUserList = value,
                        canManage = canManage,
                        context = context!!,
                        navController = navController!!,
                        isLoading = isLoading,
                        hasError = hasError,
                        selectedUserList = items,
                        selection = selection
                    )
                )
            }
        }
    }
}
