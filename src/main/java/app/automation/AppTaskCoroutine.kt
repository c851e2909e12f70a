/*
 * Runs one of many unrelated asynchronous jobs, chosen by an integer task id, against a payload
 * that is cast to whatever type the chosen branch expects. Branches that call a remote API return
 * the API result directly. All other branches do their work and fall through to return Unit. A
 * payload that does not match its id fails with a ClassCastException when the branch casts it. Two
 * branches loop until cancellation, and any id without its own branch runs the capture-stop path.
 */
package app.automation

import L5.s1_2

import Q0.p1_2
import Q0.y0_2

import U4.O6_2
import U4.X4_2

import Z.B4_2
import Z.F4_2

import app.bill.ui2.BillViewModel
import book.BookDetailViewModel
import book.BookViewModel
import bookshelf.BookshelfViewModel
import capture.CaptureController
import capture.CaptureState
import redpacket.RedPacketNotifier

import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.InvalidateAssetRequest
import com.valnoto.monkeyai.data.remote.OssApi
import com.valnoto.monkeyai.data.remote.RedPacketAckNotifyRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.VideoApi

import kotlin.coroutines.coroutineContext

/**
 * The taskId and payload must be paired by the caller, because nothing here checks that the
 * payload fits the branch.
 */
class AppTaskCoroutine(
    private val taskId: Int,
    private val payload: Any?
) {
    /**
     * The result is the branch's own return value or Unit, and scope is read only by branch 23.
     */
    suspend fun run(scope: D6.D_2): Any? {
        when (taskId) {
            0 -> {
                val animatable = (payload as h0_2).b
                s.w0_2.f(animatable, 0.0f, s.k_2.b(1, 0.5f), true, null)
            }
            1 -> {
                F.F_2.s(payload as F.F_2, u.Z_2.Default, I1.l0_2(2, 8, null))
            }
            2 -> {
                // Branches 2, 7 and 8 make the same book-list call through different view models
                // and hand the raw result back without touching any UI state.
                return (payload as BillViewModel).billApi.getUserBookList()
            }
            3 -> {
                (payload as F4_2).a(F4_2.b_2("请选择“整个屏幕”", null, false, B4_2.Short))
            }
            4 -> {
                D6.E_2.c(C5.d_2(payload as S.h_2, null, 13))
            }
            5 -> {
                val holder = payload as J.j0_2
                val state = p.O_2(0, 1, null)
                // Suspends until the collected flow completes, with a fresh state object built for
                // each run.
                holder.a.a().collect(J.i0_2(state, holder))
            }
            6 -> {
                val node = payload as J0.e0_2
                // A non-null r handler takes precedence over s, and either one receives the node
                // itself.
                val handler = node.r
                if (handler != null) {
                    handler.invoke(node)
                } else {
                    node.s.invoke(node)
                }
            }
            7 -> {
                return (payload as BookViewModel).billApi.getUserBookList()
            }
            8 -> {
                return (payload as BookDetailViewModel).billApi.getUserBookList()
            }
            9 -> {
                // The result is read before the dispatcher switch, so the callback receives a
                // value that was already fixed.
                val granted = X4_2.a()
                // Deliver the result on the main dispatcher
                U4.S_2.e(I6.p_2.a) {
                    (payload as (Boolean) -> Unit)(granted)
                }
            }
            10 -> {
                val owner = payload as s1_2
                s1_2.b(owner)
                s1_2.c(owner)
            }
            11 -> {
                val uiState = (payload as BookshelfViewModel).uiState
                val response = RetrofitManger.billApi.getUserBookList()
                // Only a successful response with a non-null body updates uiState, and otherwise
                // the message is logged and the state is left as it was.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!.data
                    if (data.isNotEmpty()) {
                        // Retries until g accepts the value just read, so an update that raced
                        // with another writer is reapplied to the newer state.
                        while (true) {
                            val value = uiState.value
                            // For a list of three books, data becomes all three and the second
                            // copy argument becomes the first book.
                            if (uiState.g(value, value.copy(data, data.firstOrNull()))) break
                        }
                    } else {
                        while (true) {
                            val value = uiState.value
                            // An empty list only sets isEmpty, and every other field stays as it
                            // was.
                            if (uiState.g(value, value.copy(isEmpty = true))) break
                        }
                    }
                } else {
                    j7.d_2.a.e("Failed to load book list: ${response.message()}")
                }
            }
            12 -> {
                val chainApi = RetrofitManger.chainApi
                // The request carries only the item's billId.
                val request = InvalidateAssetRequest((payload as ChainAssetItem).billId)
                return chainApi.invalidateAsset(request)
            }
            13 -> {
                val chainApi = RetrofitManger.chainApi
                // The query map has a single userId entry.
                val map = mapOf("userId" to (payload as UserData).encryptedUserId)
                return chainApi.getOwnerTotalHeat(map)
            }
            14 -> {
                return (payload as VideoApi).getQuota()
            }
            15 -> {
                return (payload as OssApi).getOssToken()
            }
            16 -> {
                return (payload as UserInfoApi).getUserInfo()
            }
            17 -> {
                // Any exception is logged and swallowed, and the response is never inspected, so
                // this branch always yields Unit.
                try {
                    val userApi = RetrofitManger.userApi
                    val request = RedPacketAckNotifyRequest((payload as RedPacketNotifier).notifyId)
                    userApi.ackRedPacketNotify(request)
                } catch (e: Exception) {
                    j7.d_2.a.d(e, "ackRedPacketNotify error")
                }
            }
            18 -> {
                (payload as e1.i).a()
            }
            19 -> {
                s.d0_2.g(payload as s.d0_2)
            }
            20 -> {
                val node = payload as u.u_2
                val timeout = (P0.s_2.e(node, y0_2.s) as p1_2).b()
                D6.O_2.b(timeout)
                // L runs only after both preceding calls return, and only if it is set.
                node.L?.invoke()
            }
            21 -> {
                O6_2.a(payload as u.E_2, null)
            }
            22 -> {
                val node = payload as u.X_2
                // Runs until cancelled: wait for the next signal, then refresh on the next frame
                while (true) {
                    node.F?.f()
                    // When A is null the loop returns straight to F without waiting a frame.
                    if (node.A != null) {
                        d0.n0_2.a(coroutineContext).w(d0.m0_2(s.N0_2(16)))
                        node.A?.a?.update()
                    }
                }
            }
            23 -> {
                // Waits frame by frame for as long as the scope is active
                while (U4.V_2.f(scope.coroutineContext)) {
                    d0.n0_2.a(coroutineContext).w(s.N0_2(22))
                }
            }
            else -> {
                // Every id not listed above, negatives included, lands here, and if there is no
                // listener the wait still happens but nothing is reported.
                D6.O_2.b(100L)
                (payload as CaptureController).listener?.onStateChanged(CaptureState.IDLE, "已停止采集")
            }
        }
        // Reached only by branches without an early return.
        return Unit
    }
}
