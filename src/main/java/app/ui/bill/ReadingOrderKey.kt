/*
 * Runs one of four suspend effects for the bill and share screens, with the mode set by whichever
 * secondary constructor built the object. Each constructor packs its arguments into six holder
 * slots (stateB to stateG) and five untyped slots (paramH to paramL). invoke then casts those
 * slots back to the types that constructor stored, so the type of a slot depends on the mode. Mode
 * 0 loads a bill detail, mode 1 handles an export response, mode 2 refreshes home data, and mode 3
 * starts a media share task.
 */
package app.ui.bill

import android.content.Context
import app.capture.showMessage
import accounting.DataLoadCoroutine
import app.ui2.HomeDataLoader
import app.ui2.getStatusExpandCoroutine
import app.ui2.launchRedPacketLoad
import app.ui3.BillDetailScreenKt2
import app.ui3.CoroutineLauncher
import app.ui3.ShareMediaTaskScreen
import com.valnoto.monkeyai.data.remote.ResponseData
import kotlin.coroutines.Continuation
import retrofit2.Response

// mode selects which of the four screen effects this coroutine body runs
internal class ReadingOrderKey private constructor(
    private val mode: Int,
    private val stateB: d0.u0_2<Any?>,
    private val stateC: d0.u0_2<Any?>,
    private val stateD: d0.u0_2<Any?>,
    private val stateE: d0.u0_2<Any?>,
    private val stateF: d0.u0_2<Any?>,
    private val stateG: d0.u0_2<Any?>,
    private val paramH: Any?,
    private val paramI: Any?,
    private val paramJ: Any?,
    private val paramK: Any?,
    private val paramL: Any?
) : suspend (D6.D_2) -> Unit {

    /**
     * Mode 3: scope goes to paramH, context to paramI, mediaUrl to paramJ, navController to paramK
     * and errorTimestampState to paramL. The remaining states fill stateB to stateG, with
     * progressState placed before tipState.
     */
    constructor(
        scope: D6.D_2,
        context: Context,
        navController: j3.I_2,
        mediaUrl: String,
        phaseState: d0.u0_2<Any?>,
        taskIdState: d0.u0_2<Any?>,
        taskStatusState: d0.u0_2<Any?>,
        shareUrlState: d0.u0_2<Any?>,
        errorTimestampState: d0.t0_2,
        progressState: d0.u0_2<Any?>,
        tipState: d0.u0_2<Any?>,
        continuation: Continuation<*>?
    ) : this(
        3,
        phaseState,
        taskIdState,
        taskStatusState,
        shareUrlState,
        progressState,
        tipState,
        scope,
        context,
        mediaUrl,
        navController,
        errorTimestampState
    )

    /**
     * Mode 2: context goes to paramJ, between paramI and paramK.
     */
    constructor(
        stateB: d0.u0_2<Any?>,
        stateC: d0.u0_2<Any?>,
        context: Context,
        stateD: d0.u0_2<Any?>,
        stateE: d0.u0_2<Any?>,
        stateF: d0.u0_2<Any?>,
        stateG: d0.u0_2<Any?>,
        paramH: d0.u0_2<Any?>,
        paramI: d0.u0_2<Any?>,
        paramK: d0.u0_2<Any?>,
        paramL: d0.u0_2<Any?>,
        continuation: Continuation<*>?
    ) : this(2, stateB, stateC, stateD, stateE, stateF, stateG, paramH, paramI, context, paramK, paramL)

    /**
     * Mode 0: billId goes to paramJ, and the states keep their order.
     */
    constructor(
        billId: String,
        stateB: d0.u0_2<Any?>,
        stateC: d0.u0_2<Any?>,
        stateD: d0.u0_2<Any?>,
        stateE: d0.u0_2<Any?>,
        stateF: d0.u0_2<Any?>,
        stateG: d0.u0_2<Any?>,
        paramH: d0.u0_2<Any?>,
        paramI: d0.u0_2<Any?>,
        paramK: d0.u0_2<Any?>,
        paramL: d0.u0_2<Any?>,
        continuation: Continuation<*>?
    ) : this(0, stateB, stateC, stateD, stateE, stateF, stateG, paramH, paramI, billId, paramK, paramL)

    /**
     * Mode 1: response goes to paramJ, context to paramK and scope to paramL.
     */
    constructor(
        response: Response<*>,
        context: Context,
        stateB: d0.u0_2<Any?>,
        stateC: d0.u0_2<Any?>,
        stateD: d0.u0_2<Any?>,
        scope: D6.D_2,
        stateE: d0.u0_2<Any?>,
        stateF: d0.u0_2<Any?>,
        stateG: d0.u0_2<Any?>,
        paramH: d0.u0_2<Any?>,
        paramI: d0.u0_2<Any?>,
        continuation: Continuation<*>?
    ) : this(1, stateB, stateC, stateD, stateE, stateF, stateG, paramH, paramI, response, context, scope)

    /**
     * Every branch reads its inputs from the slots rather than from receiver; mode 3 passes on the
     * scope stored in paramH as the receiver.
     */
    override suspend fun invoke(receiver: D6.D_2) {
        when (mode) {
            0 -> {
                val billId = paramJ as String
                // loadBillDetail is called first. The DataLoadCoroutine with code 5 is launched
                // after it, in a new scope on K6.c_2.b, with paramL as its holder.
                BillDetailScreenKt2.loadBillDetail(
                    billId,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    stateF,
                    stateG,
                    paramH as d0.u0_2<Any>,
                    paramI as d0.u0_2<Any>,
                    paramK as d0.u0_2<Any>
                )
                val importFlag = paramL as d0.u0_2<Any>
                CoroutineLauncher.launch(
                    D6.E_2.a(K6.c_2.b),
                    null,
                    DataLoadCoroutine(5, importFlag, null),
                    3
                )
            }

            1 -> {
                val context = paramK as Context
                // stateB is cleared before the response is checked, so it is false after success
                // and after both failure paths.
                stateB.value = false
                val response = paramJ as Response<ResponseData<String>>
                // Success needs an HTTP 2xx status and a non-null body; otherwise the fixed
                // export-failed text is shown with response.message() appended.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body() as ResponseData<String>
                    // Only code 0 with non-empty data counts as success. The data string goes into
                    // stateC, stateD becomes true, and getStatusExpandCoroutine is launched in the
                    // scope from paramL on K6.c_2.b.
                    if (data.code == 0 && data.data.isNotEmpty()) {
                        stateC.value = data.data
                        stateD.value = true
                        CoroutineLauncher.launch(
                            paramL as D6.D_2,
                            K6.c_2.b,
                            getStatusExpandCoroutine(
                                1,
                                false,
                                stateE,
                                stateF,
                                stateG,
                                paramH as d0.u0_2<Any>,
                                paramI as d0.u0_2<Any>,
                                null
                            ),
                            2
                        )
                    } else {
                        val message = data.message
                        // A body with code 3 and message "" shows the fixed export-failed text,
                        // while a non-empty server message is shown as it is.
                        showMessage(context, message.ifEmpty { "导出失败" })
                    }
                } else {
                    showMessage(context, "导出失败: ${response.message()}")
                }
            }

            2 -> {
                // HomeDataLoader and the DataLoadCoroutine with code 15 each get their own new
                // scope on the same dispatcher. launchRedPacketLoad is called on the context
                // between the two launches.
                val ioDispatcher = K6.c_2.b
                CoroutineLauncher.launch(
                    D6.E_2.a(ioDispatcher),
                    null,
                    HomeDataLoader(stateB, stateC, null, 4),
                    3
                )
                val context = paramJ as Context
                context.launchRedPacketLoad(stateD, stateE, stateF, stateG, paramH as d0.u0_2<Any>, paramI as d0.u0_2<Any>, paramK as d0.u0_2<Any>)
                val importFlag = paramL as d0.u0_2<Any>
                CoroutineLauncher.launch(
                    D6.E_2.a(ioDispatcher),
                    null,
                    DataLoadCoroutine(15, importFlag, null),
                    3
                )
            }

            else -> {
                // The slots are unpacked back into the names that the mode-3 constructor took them
                // under.
                val navController = paramK as j3.I_2
                val mediaUrl = paramJ as String
                val errorState = paramL as d0.t0_2
                ShareMediaTaskScreen.launchTaskEffect(
                    receiver = paramH as D6.D_2,
                    context = paramI as Context,
                    navController = navController,
                    mediaUrl = mediaUrl,
                    phaseState = stateB,
                    taskIdState = stateC,
                    taskStatusState = stateD,
                    shareUrlState = stateE,
                    errorTimestampState = errorState,
                    progressState = stateF,
                    tipState = stateG
                )
            }
        }
    }
}
