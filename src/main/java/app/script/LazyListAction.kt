package app.script

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import com.valnoto.monkeyai.data.remote.ScriptDetail

/**
 * The kind decides the expected types of state and p1. A wrong pairing throws ClassCastException.
 */
class LazyListAction(val state: MutableState<Any?>, val callback: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 and 1 differ only in the key mapper and the item composable. No explicit
            // keys are passed.
            0 -> {
                val scope = p1 as LazyListScope
                val userScripts = state.value as List<ScriptDetail>
                val arg1 = NullFunction.INSTANCE
                scope.items(userScripts.size, null,
                    IndexedMapper(arg1, userScripts),
                    composableLambdaInstance(802480018, true, PersonalScriptItems(userScripts, callback)))
            }
            1 -> {
                val scope = p1 as LazyListScope
                val userScripts = state.value as List<ScriptDetail>
                val arg1 = NullResultFunction2.INSTANCE
                scope.items(userScripts.size, null,
                    IndexedMapperAlt(arg1, userScripts),
                    composableLambdaInstance(802480018, true, CommunityScriptItems(userScripts, callback)))
            }
            2 -> {
                // The layout is stored so that a later non-layout call can map offsets against it.
                val layoutResult = p1 as TextLayoutResult
                this.state.value = layoutResult
                callback.invoke(layoutResult)
            }
            else -> {
                // Offsets that arrive before any layout has been stored are dropped without
                // calling back.
                val layoutResult = state.value as TextLayoutResult?
                if (layoutResult != null) {
                    callback.invoke(layoutResult.multiParagraph.getOffsetForPosition(p1 as Offset))
                }
            }
        }
    }
}
