/*
 * Acts as a one-argument callback whose behaviour is fixed at construction by kind, with each
 * secondary constructor choosing one kind and packing its arguments into the same seven fields.
 * Kind 0 installs a lifecycle observer and returns a disposal handle. Kind 1 records a picked Book
 * and hands the shared states to the selection and reload steps. Kind 2 consumes a pending image
 * Uri and starts an upload. Kind 3 (and any other value) builds a content transition, tracking a
 * float per entry id in zIndices. Fields are typed Any? and cast back in invoke, so each field's
 * real type depends on kind.
 */
package app.ui.bill

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.capture.StringPreference
import app.ui2.uploadFaceImage
import app.ui2.uploadPickedImage
import com.valnoto.monkeyai.data.remote.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback; kind picks the behaviour: 0 lifecycle observer effect, 1 book picked,
// 2 picked image result, 3 screen transition.
@Suppress("UNCHECKED_CAST")
class BillScreenLambda3 private constructor(
    val kind: Int,
    val photoPath: Any?,
    val localBackground: MutableState<Any?>,
    val faceStepPicUrl: Any?,
    val photoPath2: Any?,
    val faceStepPicUrl2: Any?,
    val coroutineScope2: Any?,
    val tabColor: Any?
) : (Any?) -> Any? {

    /**
     * Kind 0: the LifecycleOwner goes into photoPath and tabColor carries a StringPreference; the
     * remaining states are passed on to ResumeObserver unchanged.
     */
    constructor(
        photoPath: LifecycleOwner,
        localBackground: MutableState<Any?>,
        faceStepPicUrl: MutableState<Any?>,
        photoPath2: MutableState<Any?>,
        faceStepPicUrl2: MutableState<Any?>,
        coroutineScope2: MutableState<Any?>,
        tabColor: StringPreference
    ) : this(0, photoPath, localBackground, faceStepPicUrl, photoPath2, faceStepPicUrl2, coroutineScope2, tabColor)

    /**
     * Kind 2: the Context lands in photoPath, and faceStepPicUrl is read in invoke as a State
     * whose String value selects the upload target.
     */
    constructor(
        localBackground: MutableState<Any?>,
        faceStepPicUrl: MutableState<Any?>,
        photoPath2: MutableState<Any?>,
        photoPath: Context,
        faceStepPicUrl2: MutableState<Any?>,
        coroutineScope2: MutableState<Any?>,
        tabColor: MutableState<Any?>
    ) : this(2, photoPath, localBackground, faceStepPicUrl, photoPath2, faceStepPicUrl2, coroutineScope2, tabColor)

    /**
     * Kind 1: tabColor and coroutineScope2 are declared in swapped order compared with the primary
     * constructor, so callers must match this parameter order, not the field order.
     */
    constructor(
        localBackground: MutableState<Any?>,
        faceStepPicUrl: MutableState<Any?>,
        photoPath2: MutableState<Any?>,
        photoPath: d0.s0_2,
        faceStepPicUrl2: MutableState<Any?>,
        tabColor: d0.s0_2,
        coroutineScope2: MutableState<Any?>
    ) : this(1, photoPath, localBackground, faceStepPicUrl, photoPath2, faceStepPicUrl2, coroutineScope2, tabColor)

    /**
     * Kind 3: the three function fields are called with the transition scope, tabColor must hold a
     * List of visible entries, and localBackground is read as a Boolean.
     */
    constructor(
        photoPath: p.M_2,
        faceStepPicUrl: k3.g_2,
        photoPath2: (Any?) -> Any?,
        faceStepPicUrl2: (Any?) -> Any?,
        coroutineScope2: (Any?) -> Any?,
        tabColor: State<Any?>,
        localBackground: MutableState<Any?>
    ) : this(3, photoPath, localBackground, faceStepPicUrl, photoPath2, faceStepPicUrl2, coroutineScope2, tabColor)

    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 2 are matched explicitly; every other value, including 3, falls into the
        // transition branch.
        return when (kind) {
            0 -> {
                val lifecycleOwner = photoPath as LifecycleOwner
                val observer = ResumeObserver(
                    localBackground, faceStepPicUrl as MutableState<Any?>,
                    photoPath2 as MutableState<Any?>, faceStepPicUrl2 as MutableState<Any?>,
                    coroutineScope2 as MutableState<Any?>, tabColor as StringPreference
                )

                // The observer is added before the handle is returned, and dispose removes this
                // same instance, so add and remove stay paired for each effect run.
                lifecycleOwner.lifecycle.addObserver(observer)

                object : DisposableEffectResult {

                    override fun dispose() {

                        lifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }
            }
            1 -> {
                val bookState = faceStepPicUrl as MutableState<Any?>
                val secondState = photoPath2 as MutableState<Any?>
                val firstIntState = photoPath as d0.s0_2
                val thirdState = faceStepPicUrl2 as MutableState<Any?>
                val secondIntState = tabColor as d0.s0_2
                val fourthState = coroutineScope2 as MutableState<Any?>
                val book = arg as Book
                // The flag and the chosen book are written before the two helper calls, which
                // receive bookState and so see the new book.
                localBackground.value = false
                bookState.value = book
                // applyBookSelection runs before reloadForBook; both read from the same state
                // objects.
                applyBookSelection(firstIntState, secondState, bookState, thirdState)
                reloadForBook(secondState, secondIntState, firstIntState, bookState, fourthState)
                Unit
            }
            2 -> {
                val pickTarget = faceStepPicUrl as State<Any?>
                val faceUriState = photoPath2 as MutableState<Any?>
                val context = photoPath as Context
                val faceResultState = faceStepPicUrl2 as MutableState<Any?>
                val imageUriState = coroutineScope2 as MutableState<Any?>
                val imageResultState = tabColor as MutableState<Any?>
                val granted = arg as Boolean
                // The pending Uri is taken and cleared in one step, so a denied result also
                // discards it and a repeated callback finds null and does nothing.
                val value = localBackground.value as Uri?
                localBackground.value = null
                // Example: granted true with a stored Uri uploads; granted false, or no Uri
                // stored, leaves every state untouched apart from the cleared pending value.
                if (granted && value != null) {
                    // Only the exact value "face" takes the face path; any other string or null
                    // goes to the general image upload.
                    if (pickTarget.value as String? == "face") {
                        faceUriState.value = value
                        // The upload runs on a fresh IO-dispatcher scope, so it is not cancelled
                        // along with this callback's caller.
                        CoroutineScope(Dispatchers.IO).launch {
                            uploadFaceImage(context, value, faceResultState, faceUriState)
                        }
                    } else {
                        imageUriState.value = value
                        CoroutineScope(Dispatchers.IO).launch {
                            uploadPickedImage(context, value, imageResultState, imageUriState)
                        }
                    }
                }
                Unit
            }
            else -> {
                val zIndices = photoPath as p.M_2
                val navigator = faceStepPicUrl as k3.g_2
                val enterTransition = photoPath2 as (Any?) -> Any?
                val exitTransition = faceStepPicUrl2 as (Any?) -> Any?
                val sizeTransform = coroutineScope2 as (Any?) -> Any?
                val visibleEntries = (tabColor as State<List<Any?>>).value
                val scope = arg as AnimatedContentTransitionScopeImpl<Any?>
                // Transition values are computed only when the initial entry is still in the
                // visible list; otherwise the fixed j_2.b and k_2.b values are used and zIndices
                // is left alone.
                if (visibleEntries.contains(scope.a())) {
                    val initialId = (scope.a() as j3.u_2).f
                    val index = zIndices.a(initialId)
                    var zIndex: Float
                    // A negative index means no value exists yet for the initial id, so 0 is
                    // recorded for it and used as the starting value.
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.d(initialId, 0.0f)
                        zIndex = 0.0f
                    }
                    // Example: with a starting value of 2 and different initial and target ids,
                    // both flags false gives 3, either flag true gives 1; with equal ids the value
                    // stays 2.
                    if ((scope.c() as j3.u_2).f != (scope.a() as j3.u_2).f) {
                        if (!((navigator.c as d0.j1_2).value as Boolean) && !(localBackground.value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // The result is stored under the target id, so a later transition that starts
                    // from that entry begins from this value.
                    zIndices.d((scope.c() as j3.u_2).f, zIndex)
                    // This call's result is the branch value, built from the enter and exit
                    // transitions, the computed zIndex and the size transform, each transition
                    // evaluated for this scope.
                    r.v_2(
                        enterTransition(scope) as androidx.compose.animation.j_2,
                        exitTransition(scope) as androidx.compose.animation.k_2,
                        zIndex,
                        sizeTransform(scope) as r.W_2
                    )
                } else {
                    androidx.compose.animation.b_2.c(
                        androidx.compose.animation.j_2.b,
                        androidx.compose.animation.k_2.b
                    )
                }
            }
        }
    }
}
