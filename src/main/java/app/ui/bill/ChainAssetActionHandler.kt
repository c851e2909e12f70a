/*
 * Turns one confirm callback into one of several background submissions, chosen by the kind fixed
 * when the handler is built. The first constructor always sets kind 3 and stores typed chain-asset
 * arguments. The second takes kind explicitly and stores untyped states, so the casts in invoke
 * depend on which constructor built the handler. Kinds 0 to 2 close the sheet and start a task on
 * a new IO scope. Any other kind checks the phone text and launches on the caller's scope, and
 * every task receives the shared MutableState objects.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.ui2.ChainWalletTask
import app.ui3.setLoadingState
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 账单详情页的确认回调，按 kind 分派：
 * 0/1 提交账单操作，2 按所选报销账户提交，3 提交链上资产（需填写手机号）
 */
internal class ChainAssetActionHandler : Function1<Any, Unit> {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls to the chain-asset
     * branch, not only 3.
     */
    private val kind: Int
    /**
     * Typed Any? because the constructors store different things here: a ChainAssetItem from the
     * first, a MutableState from the second; scope below follows the same pattern.
     */
    private val asset: Any?
    private val context: Context
    private val scope: Any?
    private val showSheet: MutableState<Boolean>
    private val accountListState: MutableState<*>
    private val depositState: MutableState<*>
    private val phoneState: MutableState<*>
    private val loadingState: MutableState<*>
    private val errorState: MutableState<*>
    private val successState: MutableState<*>
    private val assetDetailState: MutableState<*>
    /**
     * Holds a MutableState from the first constructor but a plain String from the second; kinds 0
     * to 2 cast it to String and pass it on as the note.
     */
    private val assetNameState: Any?
    private val showDepositSheet: MutableState<*>

    /**
     * Chain-asset flow: kind is fixed at 3, so handlers built here always take the else branch in
     * invoke.
     */
    constructor(
        asset: ChainAssetItem?,
        context: Context,
        scope: CoroutineScope,
        showSheet: MutableState<Boolean>,
        accountListState: MutableState<String>,
        depositState: MutableState<*>,
        phoneState: MutableState<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        successState: MutableState<*>,
        assetDetailState: MutableState<*>,
        assetNameState: MutableState<*>,
        showDepositSheet: MutableState<*>
    ) {
        this.kind = 3
        this.asset = asset
        this.context = context
        this.scope = scope
        this.showSheet = showSheet
        this.accountListState = accountListState
        this.depositState = depositState
        this.phoneState = phoneState
        this.loadingState = loadingState
        this.errorState = errorState
        this.successState = successState
        this.assetDetailState = assetDetailState
        this.assetNameState = assetNameState
        this.showDepositSheet = showDepositSheet
    }

    /**
     * Bill and reimbursement flows: asset and scope arrive as MutableState and are forwarded to
     * the tasks without casting.
     */
    constructor(
        showSheet: MutableState<Boolean>,
        accountListState: MutableState<*>,
        phoneState: MutableState<*>,
        context: Context,
        assetNameState: String,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        successState: MutableState<*>,
        showDepositSheet: MutableState<*>,
        asset: MutableState<*>,
        scope: MutableState<*>,
        depositState: MutableState<*>,
        assetDetailState: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.showSheet = showSheet
        this.accountListState = accountListState
        this.phoneState = phoneState
        this.context = context
        this.assetNameState = assetNameState
        this.loadingState = loadingState
        this.errorState = errorState
        this.successState = successState
        this.showDepositSheet = showDepositSheet
        this.asset = asset
        this.scope = scope
        this.depositState = depositState
        this.assetDetailState = assetDetailState
    }

    /**
     * token is read only in kind 2, where it must be a ReimburseAccountItem; the other branches
     * ignore it.
     */
    override fun invoke(token: Any) {
        when (kind) {
            0 -> {
                val note = assetNameState as String
                showSheet.value = false
                // When accountListState is null nothing is launched, but the sheet has already
                // been closed.
                if (accountListState.value != null) {
                    // Set before launch so the flag is already on when the background task begins.
                    setLoadingState(phoneState, true)
                    // CoroutineScope(Dispatchers.IO) makes a fresh scope, so the task is not
                    // cancelled with any caller's scope. The last argument is 1 here and 0 in the
                    // kind 1 branch.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = BillActionTask(
                            accountListState, context, phoneState, note, loadingState, errorState,
                            successState, showDepositSheet, asset, scope, depositState, assetDetailState, 1
                        )
                    )
                }
            }
            1 -> {
                val note = assetNameState as String
                showSheet.value = false
                if (accountListState.value != null) {
                    setLoadingState(phoneState, true)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = BillActionTask(
                            accountListState, context, phoneState, note, loadingState, errorState,
                            successState, showDepositSheet, asset, scope, depositState, assetDetailState, 0
                        )
                    )
                }
            }
            2 -> {
                val note = assetNameState as String
                // Throws ClassCastException if the token is not a ReimburseAccountItem.
                val account = token as ReimburseAccountItem
                showSheet.value = false
                // The id is converted before the null check, so toLong runs even when no task is
                // launched.
                val accountId = account.id.toLong()
                if (accountListState.value != null) {
                    setLoadingState(phoneState, true)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ReimburseAccountTask(
                            accountId, accountListState, context, phoneState, note, loadingState, errorState,
                            successState, showDepositSheet, asset, scope, depositState, assetDetailState
                        )
                    )
                }
            }
            else -> {
                // These casts assume the first constructor supplied the asset and scope fields.
                val item = asset as ChainAssetItem?
                val coroutineScope = scope as CoroutineScope
                // A missing asset only dismisses the sheet, with no message.
                if (item == null) {
                    showSheet.value = false
                } else {
                    // The phone number comes from accountListState, which the first constructor
                    // types as MutableState<String>. Because of trim, input such as "  " gives
                    // length 0 and triggers the prompt.
                    val phone = (accountListState.value as String).trim()
                    if (phone.length == 0) {
                        // Shows the prompt and leaves the sheet open so the user can correct the
                        // input.
                        showMessage(context, "请输入手机号")
                    } else {
                        // Launched on the caller's scope, which is also passed into the task
                        // together with the sheet and result states.
                        coroutineScope.launch(
                            block = ChainWalletTask(
                                context, item, phone, showSheet, coroutineScope, depositState, phoneState,
                                loadingState, errorState, successState, assetDetailState, assetNameState,
                                showDepositSheet
                            )
                        )
                    }
                }
            }
        }
    }
}
