/*
 * Gathers stateless helpers for Compose composer bookkeeping, fragment view visibility, hash
 * mixing, string joining and small map building. The visibility helpers form one path.
 * getFinalState reads a View into a state code through mapVisibilityToState, and
 * describeVisibility names those codes. applyFinalVisibility pushes a chosen state back onto a
 * View. Helpers that take a composer call into it or apply a modifier to it before returning, so
 * callers must invoke them at the point in composition where those calls belong; the object keeps
 * no fields of its own.
 */
package app.chat.ui

import A.o0_2
import V4.R3
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import androidx.fragment.app.FragmentManager
import app.compose.runtime.ComposeNodes
import app.compose.runtime.LogFormatter
import app.compose.runtime.MutableState2
import app.fragment.EnumOrdinals
import app.navigation.NavHelper
import app.ui.layout.ComposeUtils
import app.ui.layout.NodeMeasurePolicy
import app.ui.modifier.ModifierCompanion
import app.ui.node.ComposeNodeSetters
import app.ui.node.NodeSetter
import app.ui.scope.ComposableScope
import app.ui3.DescriptorBuilder
import app.ui3.LongPacker
import app.ui3.TypeBinding
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.local.PlatformType
import app.compose.runtime.G0_2
import j3.I_2
import j3.u_2
import java.util.Collections

object SpecialEffectsUtils {

    /**
     * Joins a and b with no separator and passes the result as the single destination string to
     * NavHelper.navigateTo, so "chat/" and "42" become "chat/42".
     */
    fun logJoinedMessage(a: String, b: String, navController: I_2) {
        NavHelper.navigateTo(navController, StringBuilder(a).append(b).toString())
    }

    /**
     * Calls q with left and f0 with key in that order before h, and returns h's result for the
     * context; the next helper repeats the same sequence for a navigation controller.
     */
    fun updateChangedContext(composer: a_2, left: Boolean, key: Int, context: Context?): Boolean {
        composer.q(left)
        composer.f0(key)
        return composer.h(context)
    }

    fun updateChangedCallback(
        composer: a_2,
        left: Boolean,
        key: Int,
        navController: I_2
    ): Boolean {
        composer.q(left)
        composer.f0(key)
        return composer.h(navController)
    }

    /**
     * The flag is read before f0 runs, keyed by the string form of type.channel. A missing key
     * makes get return null, so the object must already contain that entry.
     */
    fun readChannelFlag(type: PlatformType, json: JsonObject, composer: a_2, key: Int): Boolean {
        val channel = json.get(type.channel.toString()).getAsBoolean()
        composer.f0(key)
        return channel
    }

    /**
     * Codes outside 1..3 give the text "null", not a null reference.
     */
    fun describeOperationState(key: Int): String {
        return when (key) {
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    /**
     * These codes match those produced by mapVisibilityToState and getFinalState; anything outside
     * 1..4 yields the text "null".
     */
    fun describeVisibility(key: Int): String {
        return when (key) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    /**
     * Branches on the ordinal that EnumOrdinals derives from key; an ordinal outside 0..3 leaves
     * the view untouched.
     */
    fun applyFinalVisibility(view: View, key: Int) {
        when (EnumOrdinals.ordinal(key)) {
            0 -> {
                val parent = view.getParent() as ViewGroup?
                if (parent != null) {
                    // The verbose log line is written only when FragmentManager.G(2) returns true;
                    // the view change happens either way.
                    if (FragmentManager.G(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parent)
                    }
                    // A view with no parent is skipped silently rather than treated as an error.
                    parent.removeView(view)
                }
            }
            1 -> {
                if (FragmentManager.G(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE")
                }
                view.setVisibility(0)
            }
            2 -> {
                if (FragmentManager.G(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
                }
                view.setVisibility(8)
            }
            3 -> {
                if (FragmentManager.G(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
                }
                view.setVisibility(4)
            }
        }
    }

    /**
     * Converts View visibility constants to state codes: VISIBLE (0) gives 2, INVISIBLE (4) gives
     * 4 and GONE (8) gives 3. Any other value throws.
     */
    fun mapVisibilityToState(key: Int): Int {
        return when (key) {
            0 -> 2
            4 -> 4
            8 -> 3
            else -> throw IllegalArgumentException(LogFormatter.formatMessage(key, "Unknown visibility "))
        }
    }

    // A fully transparent but visible view counts as invisible.
    fun getFinalState(view: View): Int {
        // Alpha 0 with GONE still goes through the mapping and gives 3; only VISIBLE is overridden
        // to 4.
        return if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            4
        } else {
            mapVisibilityToState(view.getVisibility())
        }
    }

    /**
     * Mixes the tag's hash with seed and multiplies, wrapping on Int overflow; seed 1, hashCode 31
     * and tag "a" (hash 97) give (97 + 1) * 31 = 3038.
     */
    fun combineHashWithString(seed: Int, hashCode: Int, tag: String): Int {
        return (tag.hashCode() + seed) * hashCode
    }

    fun combineHashWithList(seed: Int, hashCode: Int, list: List<*>): Int {
        return (list.hashCode() + seed) * hashCode
    }

    /**
     * The modifier from d_2.g is applied to the composer first; the returned Long comes only from
     * R3.b(key) and does not depend on length.
     */
    fun resolveLength(modifier: ModifierCompanion, length: Float, composer: a_2, key: Int): Long {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return R3.b(key)
    }

    fun resolveLengthNonComposable(modifier: ModifierCompanion, length: Float, composer: d0.r_2, key: Int): Long {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return R3.b(key)
    }

    /**
     * Writes the measure policy into composer and the composition locals into composer2, then
     * hands back the composite-key-hash setter so the caller can apply it as the next step.
     */
    fun pickLayoutResult(
        composer: a_2,
        policy: NodeMeasurePolicy,
        composer2: a_2,
        recomposeScope2: G0_2
    ): NodeSetter {
        ComposeNodes.set(composer, policy, ComposeNodeSetters.setMeasurePolicy)
        ComposeNodes.set(composer2, recomposeScope2, ComposeNodeSetters.setCompositionLocals)
        return ComposeNodeSetters.setCompositeKeyHash
    }

    fun pickLayoutResultAlt(
        composer: a_2,
        policy: o0_2,
        composer2: a_2,
        recomposeScope2: G0_2
    ): NodeSetter {
        ComposeNodes.set(composer, policy, ComposeNodeSetters.setMeasurePolicy)
        ComposeNodes.set(composer2, recomposeScope2, ComposeNodeSetters.setCompositionLocals)
        return ComposeNodeSetters.setCompositeKeyHash
    }

    // The read-only copy is built and then discarded; the builder starts empty.
    fun createReadOnlyMapHolder(map: HashMap<*, *>): DescriptorBuilder {
        Collections.unmodifiableMap(HashMap(map))
        return DescriptorBuilder()
    }

    fun newClassCastException(obj: Any): ClassCastException {
        return ClassCastException()
    }

    /**
     * Runs q(false) and f0(key) before reading the composer's value with R, so the read happens
     * after those two calls.
     */
    fun getCachedValue(composer: a_2, key: Int): Any? {
        composer.q(false)
        composer.f0(key)
        return composer.R()
    }

    /**
     * Applies the modifier as a side effect and returns the state's current value without changing
     * it.
     */
    fun resolveStateValue(modifier: ModifierCompanion, length: Float, composer: a_2, state: MutableState2): Any? {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return state.value
    }

    fun resolveStateValueNonComposable(
        modifier: ModifierCompanion,
        length: Float,
        composer: d0.r_2,
        state: MutableState2
    ): Any? {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return state.value
    }

    /**
     * The key comes first despite the parameter order: value 5 and key "id" give "id5".
     */
    fun concatLongAndString(value: Long, key: String): String {
        return key + value
    }

    /**
     * Mutates the caller's builder, and the returned text includes anything sb already held, so
     * "x" plus value 5 and key "id" gives "x5id".
     */
    fun appendLongAndString(value: Long, key: String, sb: StringBuilder): String {
        sb.append(value)
        sb.append(key)
        return sb.toString()
    }

    /**
     * key "n", value 3 and 'c' give "n3c".
     */
    fun concatStringIntChar(key: String, value: Int, value1: Char): String {
        return StringBuilder(key).append(value).append(value1).toString()
    }

    fun concatStrings(key: String, value: String): String {
        return key + value
    }

    /**
     * Returns a mutable map holding exactly one entry, so callers may add further bindings.
     */
    fun createClassMap(cls: Class<*>, obj: TypeBinding): HashMap<Class<*>, TypeBinding> {
        val hashMap = HashMap<Class<*>, TypeBinding>()
        hashMap.put(cls, obj)
        return hashMap
    }

    /**
     * Copies before wrapping, so later changes to the source map do not show through, and writes
     * to the result throw UnsupportedOperationException.
     */
    fun createUnmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
        return Collections.unmodifiableMap(HashMap(map))
    }

    /**
     * Two modifiers are handled independently: the first, built from modifier and length, is
     * applied to composer, and the returned one is built from sizeModifier and size.
     */
    fun computeSizedModifier(
        modifier: ModifierCompanion,
        length: Float,
        composer: a_2,
        sizeModifier: ModifierCompanion,
        size: Float
    ): p0.r_2 {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return d_2.e(sizeModifier, size)
    }

    fun computeSizedModifierNonComposable(
        modifier: ModifierCompanion,
        length: Float,
        composer: d0.r_2,
        sizeModifier: ModifierCompanion,
        size: Float
    ): p0.r_2 {
        ComposeUtils.applyModifier(composer, d_2.g(modifier, length))
        return d_2.e(sizeModifier, size)
    }

    fun validateIntArgs(value: Int, value1: Int, value2: Int, value3: Int, value4: Int) {
        LongPacker.pack(value)
        LongPacker.pack(value1)
        LongPacker.pack(value2)
        LongPacker.pack(value3)
        LongPacker.pack(value4)
    }

    /**
     * The two composers may differ: q(left) goes to composer while the modifier is applied to
     * composer2.
     */
    fun updateAndApplyPadding(composer: a_2, left: Boolean, modifier: ModifierCompanion, length: Float, composer2: a_2) {
        composer.q(left)
        ComposeUtils.applyModifier(composer2, d_2.g(modifier, length))
    }

    fun updateAndApplyPaddingNonComposable(composer: a_2, left: Boolean, modifier: ModifierCompanion, length: Float, composer2: d0.r_2) {
        composer.q(left)
        ComposeUtils.applyModifier(composer2, d_2.g(modifier, length))
    }

    fun checkNumberAndParams(time: Number, authority: ComposableScope, response: String, userInfo: u_2, path: String) {
        time.toInt()
    }
}
