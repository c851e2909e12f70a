/*
 * Runs one of fourteen separate callbacks, chosen by caseIndex, and casts receiver, firstArg and
 * secondArg to whatever types that branch expects, so a mismatched combination throws
 * ClassCastException. The branches update Compose state, show toasts or messages, start an
 * activity, start loaders, fill missing image bitmaps, register animation callbacks, or hand set
 * entries to navigator.b().b. Branch 3 returns the result of its second U4.S_2.c call, and every
 * other branch returns Unit.
 */
package app.script

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedImageDrawable
import android.util.Base64
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.capture.showMessage
import app.nav.NavBuilderLambda
import app.tasks.SuspendTask
import app.ui.eltario.MetadataViewModel
import app.ui2.DayCashListLoader
import app.ui2.MonthHairListLoader
import coil.util.animatable2CallbackOf
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import com.valnoto.monkeyai.data.remote.PolicyNewsListData
import com.valnoto.monkeyai.data.remote.UserData
import java.io.IOException
import java.io.InputStream
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ScriptActionLambda(
    private val caseIndex: Int,
    private val receiver: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
) {
    /**
     * The scope parameter is used only by branch 3. Branch 8 builds its own IO scope, and branch
     * 10 takes its scope from firstArg.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        when (caseIndex) {
        0 -> {
            val message = (receiver as MutableState<String?>).value
            // A null message skips both steps. Clearing messageState after the toast makes this
            // branch do nothing until a new message is set.
            message?.let { text ->
                val context2 = firstArg as Context
                val scriptVm2 = secondArg as ScriptViewModel
                Toast.makeText(context2, text, Toast.LENGTH_LONG).show()
                scriptVm2.messageState.value = null
            }
        }
        1 -> {
            val next = (receiver as C.I_2).e.a() + 2
            val options = firstArg as List<*>
            // This wraps next into the list range even when next is negative. With 3 options, next
            // 7 gives 1, and next -1 gives (-1 + 3) % 3 = 2.
            val effectiveContentIdx = ((next % options.size) + options.size) % options.size
            if (effectiveContentIdx in options.indices) {
                (secondArg as (Any?) -> Unit).invoke(options[effectiveContentIdx])
            }
        }
        // Copies the year, and the month value from 1 to 12, into two separate int states.
        2 -> {
            (firstArg as MutableIntState).intValue = (receiver as YearMonth).year
            (secondArg as MutableIntState).intValue = (receiver as YearMonth).monthValue
        }
        3 -> {
            val textState = firstArg as J0.J_2
            val holder = secondArg as J.u0_2
            // U4.S_2.c is called twice with the same state and holder; the calls differ only in
            // the last J.O_2 argument, 1 then 2.
            U4.S_2.c(scope, null, J.O_2(textState, holder, null, 1), 1)
            return U4.S_2.c(scope, null, J.O_2(textState, holder, null, 2), 1)
        }
        4 -> {
            // The list and the total go into separate states, so readers see data.total from the
            // payload rather than the list size.
            val data = firstArg as PolicyNewsListData
            (receiver as MutableState<List<PolicyNewsItem>>).value = data.list
            (secondArg as MutableIntState).intValue = data.total
        }
        5 -> {
            // Follows the same pattern as branch 0: a pending intent is started once and then
            // exportEvent is cleared. A null intent does nothing.
            val intent = (receiver as MutableState<Intent?>).value
            intent?.let { i ->
                val context2 = firstArg as Context
                val eltaRioViewModel2 = secondArg as MetadataViewModel
                context2.startActivity(i)
                eltaRioViewModel2.exportEvent.value = null
            }
        }
        6 -> {
            val content = (receiver as String)
            // Blank text skips the message, but the call on the next line runs either way.
            if (content.isNotBlank()) {
                showMessage(firstArg as Context, content)
            }
            (secondArg as j3.I_2).b("login", NavBuilderLambda(25))
        }
        7 -> {
            (receiver as MutableState<PolicyNewsDetailData?>).value = firstArg as PolicyNewsDetailData
            (secondArg as MutableState<Boolean>).value = false
        }
        8 -> {
            when ((firstArg as MutableIntState).intValue) {
                0 -> {
                    U4.S_2.c(CoroutineScope(Dispatchers.IO), null, DayCashListLoader(receiver as MutableState<*>, null), 3)
                }
                1 -> {
                    U4.S_2.c(CoroutineScope(Dispatchers.IO), null, MonthHairListLoader(secondArg as MutableState<*>, null), 3)
                }
            }
        }
        // A null string is stored as an empty string before the flag is set to true.
        9 -> {
            (receiver as MutableState<String>).value = firstArg as String? ?: ""
            (secondArg as MutableState<Boolean>).value = true
        }
        10 -> {
            val userData = (receiver as MutableState<UserData?>).value
            // SuspendTask 28 runs only for a present user whose isChainIdentity is true.
            if (userData != null && userData.isChainIdentity) {
                U4.S_2.c(firstArg as CoroutineScope, null, SuspendTask(28, secondArg as MutableState<*>, null), 3)
            }
        }
        11 -> {
            for (imageAsset in (receiver as com.airbnb.lottie.e_2).c().values) {
                val imageAsset2 = (imageAsset as com.airbnb.lottie.q_2)
                // The field f holds the asset's bitmap. Only assets whose f is null get filled, so
                // bitmaps that are already loaded stay as they are.
                var bitmap: Bitmap? = imageAsset2.f
                val filename = imageAsset2.d
                if (bitmap == null) {
                    // Inline "data:...;base64," image
                    if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
                        try {
                            // Only the text after the first comma is decoded. A malformed payload
                            // is logged and leaves f null, so the asset path below can still try.
                            val data = Base64.decode(
                                filename.substring(filename.indexOf(',') + 1),
                                Base64.DEFAULT
                            )
                            val opts = BitmapFactory.Options()
                            opts.inScaled = true
                            // Both decode paths use the same options: source density 160 with
                            // inScaled enabled.
                            opts.inDensity = 160
                            imageAsset2.f = BitmapFactory.decodeByteArray(data, 0, data.size, opts)
                        } catch (e: IllegalArgumentException) {
                            l4.e_2.b("data URL did not have correct base64 format.", e)
                        }
                    }
                }
                // This is reached for assets that have no data URL, or whose data URL failed to
                // decode.
                if (imageAsset2.f == null) {
                    // secondArg is a prefix joined straight onto the file name, with no separator
                    // added. If it is null, the asset is skipped.
                    val imageFileName = (secondArg as String?) ?: continue
                    // An asset file that cannot be opened is logged, and the loop moves on to the
                    // next asset.
                    val `is`: InputStream = try {
                        (firstArg as Context).assets.open("${imageFileName}${filename}")
                    } catch (e3: IOException) {
                        l4.e_2.b("Unable to open asset.", e3)
                        continue
                    }
                    // use closes the stream even when decoding throws. A decode error is logged
                    // and yields null.
                    bitmap = `is`.use { stream ->
                        try {
                            val opts2 = BitmapFactory.Options()
                            opts2.inScaled = true
                            opts2.inDensity = 160
                            BitmapFactory.decodeStream(stream, null, opts2)
                        } catch (e2: IllegalArgumentException) {
                            l4.e_2.b("Unable to decode image.", e2)
                            null
                        }
                    }
                    if (bitmap != null) {
                        // f becomes the result of l4.k_2.d applied to the decoded bitmap and the
                        // asset's a and b. A failed decode leaves f null.
                        imageAsset2.f = l4.k_2.d(bitmap, imageAsset2.a, imageAsset2.b)
                    }
                }
            }
        }
        12 -> {
            (receiver as AnimatedImageDrawable)
                .registerAnimationCallback(
                    animatable2CallbackOf(
                        firstArg as (() -> Unit)?,
                        secondArg as (() -> Unit)?
                    )
                )
        }
        else -> {
            val reactions = (receiver as MutableState<Set<j3.u_2>>).value
            val navigator: j3.T_2 = firstArg as k3.p_2
            val barIdsAnimated = secondArg as SnapshotStateList<j3.u_2>
            // Completes entries that are neither in transition nor pending disposal
            reactions.forEach { reaction ->
                if ((navigator.b().e.a.value as List<*>).contains(reaction) || barIdsAnimated.contains(reaction)) {
                    return@forEach
                }
                navigator.b().b(reaction)
            }
        }
    }
        // Every branch except 3 ends here.
        return Unit
    }
}
