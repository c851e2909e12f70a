/*
 * Runs one of seven suspend routines, picked by the integer index given at construction, with the
 * constructor's long value passed into each one. invoke casts the stored untyped arguments to the
 * types that routine needs, so the index and the argument types must match or a ClassCastException
 * is thrown. The routines cover a placement animation, emitting press interactions to a stream,
 * classifying text, and two network loads that write their result or a message into observable
 * state.
 */
package app.automation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.lazy.layout.d_2
import app.animation.FloatSliderState
import app.animation.MotionSpec
import app.capture.showMessage
import app.compose.runtime.MutableState2
import app.converter.AppLogger
import app.credential.CredentialRequestLambda
import app.foundation.ClickableNode
import app.foundation.PressNode
import app.foundation.pressDelayMillis
import app.interaction.InteractionStream
import app.interaction.PressCancelEvent
import app.interaction.PressEvent
import app.interaction.PressReleaseEvent
import app.text.TextClassifierHolder
import app.unit.PixelOffset
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse
import com.valnoto.monkeyai.data.remote.ResponseData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Response

class CredentialLoadLambda(
    private val caseIndex: Int,
    private val longArg: Long,
    private val pendingValue: Any?,
    private val argument: Any?,
    private val secondArg: Any?,
) {

    // Runs the variant chosen by caseIndex; the receiver is only used by variant 4.
    @Suppress("UNCHECKED_CAST")
    public suspend fun invoke(receiver: Any?) {
        // Any index outside 0..5 falls through to run6, which still casts argument and secondArg.
        when (caseIndex) {
            0 -> run0(secondArg as d_2, argument as MotionSpec)
            1 -> run1(argument as MutableState2<PressEvent?>, secondArg as InteractionStream?)
            2 -> run2(
                pendingValue as Context,
                argument as MutableState2<ChainAssetDetailResponse?>,
                secondArg as MutableState2<Boolean>
            )
            3 -> run3(
                pendingValue as MutableState2<Bitmap?>,
                argument as MutableState2<String?>,
                secondArg as MutableState2<Boolean>
            )
            4 -> run4(receiver as TextClassifier, argument as TextClassifierHolder, secondArg as CharSequence)
            5 -> run5(argument as ClickableNode, secondArg as InteractionStream)
            else -> run6(argument as PressNode, secondArg as InteractionStream)
        }
    }

    /**
     * While the animation is running, any spec other than a FloatSliderState is swapped for the
     * fallback spec. When it is not running, it first snaps to the offset packed in longArg and
     * calls item.c.
     */
    public suspend fun run0(item: d_2, spec: MotionSpec) {
        val animation = item.o
        var animationSpec = spec
        try {
            if (animation.isRunning) {
                animationSpec = if (animationSpec is FloatSliderState) animationSpec else PlacementSpecs.fallbackSpec
            }
            if (!animation.isRunning) {
                animation.snapTo(PixelOffset(longArg))
                item.c.invoke()
            }
            // When the snap just ran, value equals PixelOffset(longArg), so the target is that
            // offset minus itself.
            val delta = animation.value - PixelOffset(longArg)
            animation.animateTo(delta, animationSpec, block = PlacementDeltaLambda(item, delta, 0))
            // These resets run only if animateTo returns normally; a cancellation skips them.
            item.f(false)
            item.g = false
        } catch (e: CancellationException) {
            // A cancelled animation ends without further updates.
        }
    }

    /**
     * Replaces any outstanding press, so the stream sees the old press cancelled before the new
     * one starts.
     */
    public suspend fun run1(pressState: MutableState2<PressEvent?>, interactionSource: InteractionStream?) {
        val previous = pressState.value
        if (previous != null) {
            val cancel = PressCancelEvent(previous)
            if (interactionSource != null) {
                interactionSource.emit(cancel)
            }
            // The state is cleared before the new press is emitted, so it never holds both
            // presses.
            pressState.value = null
        }
        val press = PressEvent(longArg)
        if (interactionSource != null) {
            interactionSource.emit(press)
        }
        pressState.value = press
    }

    public suspend fun run2(
        context: Context,
        credentialState: MutableState2<ChainAssetDetailResponse?>,
        loadingState: MutableState2<Boolean>
    ) {
        try {
            // Request variant 0 runs on the IO dispatcher; a result that is not a Response fails
            // the cast and is handled by the catch below.
            val response = withContext(Dispatchers.IO, CredentialRequestLambda(longArg, null, 0)) as Response<*>
            // A 2xx status alone is not enough; a null body also takes the failure-message path.
            if (response.isSuccessful && response.body() != null) {
                credentialState.value = (response.body()!! as ResponseData<*>).data as ChainAssetDetailResponse
            } else {
                showMessage(context, "获取凭证详情失败")
            }
        } catch (e: Exception) {
            AppLogger.d(e, "获取凭证详情失败")
            showMessage(context, "网络错误，请稍后重试")
        } finally {
            // The loading flag is cleared on success, on failure and on exception alike.
            loadingState.value = false
        }
    }

    public suspend fun run3(
        imageBitmapState: MutableState2<Bitmap?>,
        messageState: MutableState2<String?>,
        loadingState: MutableState2<Boolean>
    ) {
        try {
            // Request variant 1 fetches the image payload rather than the detail object.
            val response = withContext(Dispatchers.IO, CredentialRequestLambda(longArg, null, 1)) as Response<*>
            // Success needs a 2xx status and non-null data, so an empty body shows the failure
            // message instead of decoding.
            if (response.isSuccessful && (response.body() as ResponseData<*>?)?.data as String? != null) {
                val base64 = (response.body()!! as ResponseData<*>).data!! as String
                // The image may arrive as a data URL; only the Base64 payload is decoded.
                val cleanBase64 = base64.removePrefix("data:image/jpeg;base64,")
                    .removePrefix("data:image/png;base64,")
                // Malformed Base64 throws IllegalArgumentException here, which the catch turns
                // into the network-error message.
                val decodedBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
                // decodeByteArray returns null for bytes that are not a decodable image, so the
                // bitmap state can end up null with no message set.
                imageBitmapState.value = BitmapFactory.decodeByteArray(
                    decodedBytes,
                    0,
                    decodedBytes.size
                )
            } else {
                messageState.value = "获取凭证失败"
            }
        } catch (e: Exception) {
            AppLogger.d(e, "获取凭证图片失败")
            messageState.value = "网络错误，请稍后重试"
        } finally {
            loadingState.value = false
        }
    }

    public suspend fun run4(classifier: TextClassifier, holder: TextClassifierHolder, sequence: CharSequence) {
        holder.classify(sequence, longArg, classifier)
    }

    public suspend fun run5(node: ClickableNode, interactionSource: InteractionStream) {
        // The press is postponed by pressDelayMillis only when the node asks for it.
        if (node.shouldDelayPress()) {
            delay(pressDelayMillis)
        }
        val press = PressEvent(longArg)
        interactionSource.emit(press)
        // The emitted press is stored on the node.
        node.pressInteraction = press
    }

    public suspend fun run6(node: PressNode, interactionSource: InteractionStream) {
        // cancelAndJoin suspends until any earlier press job has finished, so it cannot emit after
        // this tap's events.
        node.pressJob?.cancelAndJoin()
        val press = PressEvent(longArg)
        val release = PressReleaseEvent(press)
        // Press and release are emitted back to back, with the release pointing at this press.
        interactionSource.emit(press)
        interactionSource.emit(release)
    }
}
