/*
 * Implements a two-argument function whose behaviour is fixed by the integer id given at
 * construction. Each call casts its two untyped arguments to the types that branch expects and
 * returns that branch's result. Some branches build list keys, some call composable content, some
 * fold coroutine context elements and some look up serializers. Ids 0 to 28 have their own
 * branches, and every other id runs the final branch. The only state kept is the id, though branch
 * 17 changes the state object passed to it.
 */
package app.ui.layout

import app.chat.ui.ChatScreenKt
import app.chat.ui.TextConcat
import app.share.UpdateScreen
import app.ui2.WithdrawRecordUi
import com.valnoto.monkeyai.data.remote.ElemeOrderItem
import com.valnoto.monkeyai.data.remote.MyAssetItem
import com.valnoto.monkeyai.data.remote.RedPacketFriendItem
import app.compose.runtime.j1_2
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import ui.emailbill.EmailBillScreenKt

/**
 * Two-argument function that runs one of several lambdas, chosen by [id].
 */
class DispatchFunction(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The marker argument is dropped, so only id picks the branch.
     */
    constructor(marker: Int, id: Int) : this(id)

    /**
     * Every branch casts with `as`, so arguments of the wrong type for this id throw
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val size = p1 as Int
                val layoutDirection = p2 as m1.s_2
                p0.c_2.n.a(0, size, layoutDirection)
            }
            1 -> {
                val composer = p1 as d0.r_2
                val it_int = p2 as Int
                ChatScreenKt.voiceRecognizingIndicator(app.compose.runtime.B_2.k(7), composer)
                Unit
            }
            2 -> {
                val scope = p1 as m0.a_2
                val remembered_2 = p2 as C.I_2
                // Returns a two-element list read from field e of the remembered object, in the
                // order a() then b().
                listOf(remembered_2.e.a(), remembered_2.e.b())
            }
            3 -> {
                val scope = p1 as D.J_2
                val it_int = p2 as Int
                D.m_2.c
                D.e_2(1)
            }
            4 -> {
                val scope = p1 as m0.a_2
                val remembered_2 = p2 as D.K_2
                listOf(remembered_2.d.a(), remembered_2.d.b())
            }
            5 -> {
                val value = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // Returns the boolean unchanged; the element is only cast and checked for type.
                value
            }
            6 -> {
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            7 -> {
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            8 -> {
                val scope = p1 as m0.a_2
                val it_map_raw = (p2 as E.s0_2).c()
                // An empty map is returned as null rather than as an empty map.
                if (!it_map_raw.isEmpty()) it_map_raw else null
            }
            9 -> {
                val scope = p1 as m0.a_2
                val state_2 = p2 as F.c_2
                // The middle entry is clamped to the range -0.5 to 0.5, so 0.8 is stored as 0.5
                // and -0.2 stays -0.2.
                listOf(state_2.k(), state_2.d.a().coerceIn(-0.5f, 0.5f), state_2.m())
            }
            10 -> {
                val composer = p1 as d0.r_2
                val it_int = p2 as Int
                UpdateScreen.UpdateDialog(app.compose.runtime.B_2.k(1), composer)
                Unit
            }
            11 -> {
                val composer = p1 as d0.r_2
                val it_int = p2 as Int
                UpdateScreen.UpdateDialog(app.compose.runtime.B_2.k(1), composer)
                Unit
            }
            12 -> {
                // Uses equals, so two nulls compare as true.
                p1 == p2
            }
            13 -> {
                val composer = p1 as d0.r_2
                val it_int = p2 as Int
                EmailBillScreenKt.EmptyState(app.compose.runtime.B_2.k(1), composer)
                Unit
            }
            14 -> {
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Counts elements: folding three elements from a start of 0 gives 3, whatever the
                // elements are.
                acc + 1
            }
            15 -> {
                val acc = p1
                val element = p2 as CoroutineContext.Element
                // Elements that are not J0_2 pass acc through unchanged. A non-Int acc is counted
                // as 1, so acc 2 gives 3, an element acc gives 2, and acc 0 is replaced by the
                // element itself.
                if (element is D6.J0_2) {
                    val c = (acc as? Int) ?: 1
                    if (c == 0) element else c + 1
                } else acc
            }
            16 -> {
                val result_threadstate = p1 as D6.J0_2?
                val ctx_element = p2 as CoroutineContext.Element
                // Keeps the first J0_2 seen: once acc is non-null it is returned, otherwise the
                // current element is taken if it is a J0_2, else null.
                if (result_threadstate != null) result_threadstate
                else if (ctx_element is D6.J0_2) ctx_element else null
            }
            17 -> {
                val state = p1 as I6.B_2
                val ctx = p2 as CoroutineContext.Element
                if (ctx is D6.J0_2) {
                    val newThreadContext = state.a
                    // H is called with state.a. Its result is stored in b and the element in c,
                    // both at the same slot d, before d is advanced. Both arrays need room at
                    // index d, or the write throws.
                    val oldState = (ctx as D6.B_2).H(newThreadContext)
                    state.b[state.d] = oldState
                    val elements = state.c
                    val index = state.d++
                    elements[index] = ctx
                }
                state
            }
            18 -> {
                val scope = p1 as m0.a_2
                val s = p2 as J.I0_2
                // The second entry is true only when the held value is the very same object as
                // w.c0_2.Vertical.
                listOf(s.a(), ((s.f as j1_2<*>).value as w.c0_2) === w.c0_2.Vertical)
            }
            19 -> {
                val index = p1 as Int
                val item = p2 as ElemeOrderItem
                "${item.orderId}-$index"
            }
            20 -> {
                val kClass = p1 as KClass<*>
                val out = p2 as List<KType>
                // The !! throws NullPointerException if no type converter is found for the given
                // types.
                val typeConverter = U4.H5_2.e(T6.d_2.a, out, true)!!
                U4.H5_2.a(kClass, typeConverter, F.b_2(out, 1))
            }
            21 -> {
                val kClass = p1 as KClass<*>
                val out = p2 as List<KType>
                val typeConverter = U4.H5_2.e(T6.d_2.a, out, true)!!
                val serializer: O6.a_2? = U4.H5_2.a(kClass, typeConverter, F.b_2(out, 2))
                // A null lookup returns null without calling P6.a_2.a.
                if (serializer != null) P6.a_2.a(serializer) else null
            }
            22 -> {
                val index = p1 as Int
                val item = p2 as MyAssetItem
                TextConcat.join(item.billId, "flat_")
            }
            23 -> {
                val composer = p1 as d0.r_2
                val it_int = p2 as Int
                WithdrawRecordUi.Content(app.compose.runtime.B_2.k(1), composer)
                Unit
            }
            24 -> {
                val index = p1 as Int
                val friend = p2 as RedPacketFriendItem
                val friendId = friend.id
                // A blank id, meaning empty or whitespace only, falls back to a key built from the
                // index and "friend-".
                if (friendId.isBlank()) d0.b_2.k(index, "friend-") else friendId
            }
            25 -> {
                val results = p1 as List<*>
                val base64 = p2 as String
                Unit
            }
            26 -> {
                val scope = p1 as m0.a_2
                val pair = p2 as a1.c_2
                // Field b is returned as is, while field a is passed through J_2.a with saver
                // J_2.b and the scope.
                arrayListOf<Any?>(pair.b, app.converter.J_2.a(pair.a, app.converter.J_2.b, scope))
            }
            27 -> {
                val scope = p1 as m0.a_2
                val state_2 = p2 as l1.y_2
                state_2.a
            }
            28 -> {
                val scope = p1 as m0.a_2
                val pairSize = p2 as l1.D_2
                arrayListOf<Float>(pairSize.a, pairSize.b)
            }
            else -> {
                val scope = p1 as m0.a_2
                val pairSize = p2 as l1.E_2
                val firstLine = m1.v_2(pairSize.a)
                val saver = app.converter.J_2.s
                // Both values are wrapped with m1.v_2 and passed through J_2.a with the same saver
                // s and scope: the first value, then the second.
                val savedFirstLine = app.converter.J_2.a(firstLine, saver, scope)
                arrayListOf<Any?>(savedFirstLine, app.converter.J_2.a(m1.v_2(pairSize.b), saver, scope))
            }
        }
    }
}
