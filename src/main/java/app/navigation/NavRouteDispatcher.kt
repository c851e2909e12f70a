/*
 * Uses the same caseIndex dispatch with 30 bodies. They cover argument-type setters, three slide
 * transitions (exits at 6 and 20, an enter at 17), string no-ops, popUpTo option blocks, KClass
 * type lookup, and an else branch that returns a PolicyNewsItem's id. Cases 23 and 25 each build a
 * new dispatcher, at index 24 or 26, as their nested block, and that block sets inclusive on the
 * PopUpOptions it gets. Cases 27 and 28 look up a serializer first and fall back to
 * KClassTypeResult only for supported classes. Case 28 also wraps a found value through
 * ResultWrappers.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import app.anim.AnimationSpecs
import app.converter.KClassTypeResult
import app.converter.KTypeResult
import app.lambdas.TransitionLambda
import app.nav.ArgType
import app.nav.ArgumentBuilder
import app.nav.OptionsBuilder
import app.nav.PopUpOptions
import app.reflection.KClassChecks
import app.transition.EnterAnimation
import app.transition.ExitAnimation
import app.transition.OffsetMapper
import app.transition.SlideSpec
import app.transition.TransitionParts
import app.ui3.SerializerLookup
import app.wrappers.ResultWrappers
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import kotlin.reflect.KClass

// Navigation, type lookup and list key lambdas; caseIndex selects the body.
class NavRouteDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A new result starts as null on each invoke. Only case 27 assigns it; case 28 returns it
        // untouched, so its not-found path gives null.
        var result: KTypeResult? = null
        // Any index outside 0 to 28 is treated as a list key request and expects p1 to be a
        // PolicyNewsItem.
        return when (caseIndex) {
            0 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            1 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            2 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            3 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            4 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            5 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            6 -> {
                // This exit uses mapper code 6 with TransitionLambda(9). Case 20 uses code 6 with
                // lambda 4, so the exits also differ only by lambda index.
                p1 as AnimatedContentTransitionScope<*>
                val spec = AnimationSpecs.timed(150, 0, null, 6)
                val offsetLambda = TransitionLambda(9)
                // loaded but not used
                val converter = androidx.compose.animation.i.a
                val offset = OffsetMapper(6, offsetLambda)
                ExitAnimation(TransitionParts(null, SlideSpec(offset, spec), null, null, false, null, 61, null))
            }
            7 -> {
                val builder = p1 as ArgumentBuilder
                // Case 7 is the only LONG here; cases 8 and 15 are INT, and the other builder
                // indexes are STRING.
                builder.setType(ArgType.LONG)
                Unit
            }
            8 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.INT)
                Unit
            }
            9 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            10 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            11 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            12 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            13 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            14 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            15 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.INT)
                Unit
            }
            16 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            17 -> {
                // The single enter in this class uses mapper code 4, the same code as the enter in
                // NavRouteConfigurator case 25.
                p1 as AnimatedContentTransitionScope<*>
                val spec = AnimationSpecs.timed(150, 0, null, 6)
                val offsetLambda = TransitionLambda(8)
                // loaded but not used
                val converter = androidx.compose.animation.i.a
                val offset = OffsetMapper(4, offsetLambda)
                EnterAnimation(TransitionParts(null, SlideSpec(offset, spec), null, null, false, null, 61, null))
            }
            18 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            19 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            20 -> {
                p1 as AnimatedContentTransitionScope<*>
                val spec = AnimationSpecs.timed(150, 0, null, 6)
                val offsetLambda = TransitionLambda(4)
                // loaded but not used
                val converter = androidx.compose.animation.i.a
                val offset = OffsetMapper(6, offsetLambda)
                ExitAnimation(TransitionParts(null, SlideSpec(offset, spec), null, null, false, null, 61, null))
            }
            21 -> {
                // Case 21 accepts a null or a String and does nothing with it; case 22 below casts
                // to a non-null String, so null fails there.
                val text = p1 as String?
                Unit
            }
            22 -> {
                p1 as String
                Unit
            }
            23 -> {
                (p1 as OptionsBuilder).popUpTo(0, NavRouteDispatcher(24))
                Unit
            }
            24 -> {
                (p1 as PopUpOptions).inclusive = true
                Unit
            }
            25 -> {
                (p1 as OptionsBuilder).popUpTo(0, NavRouteDispatcher(26))
                Unit
            }
            26 -> {
                (p1 as PopUpOptions).inclusive = true
                Unit
            }
            27 -> {
                val classifier = p1 as KClass<*>
                // A serializer found by the lookup always wins; the support check is only reached
                // when the lookup returns null.
                val found = SerializerLookup.findSerializer(classifier)
                if (found == null) {
                    // When no serializer is found and the class is not supported, result stays
                    // null and null is returned.
                    if (KClassChecks.isSupported(classifier)) {
                        result = KClassTypeResult(classifier)
                    }
                } else {
                    result = found
                }
                result
            }
            28 -> {
                val classifier = p1 as KClass<*>
                // Case 28 runs the same lookup and fallback as case 27 into a local found, but
                // does not assign result.
                var found = SerializerLookup.findSerializer(classifier)
                if (found == null) {
                    found = if (KClassChecks.isSupported(classifier)) {
                        KClassTypeResult(classifier)
                    } else {
                        null
                    }
                }
                // A non-null found is passed through ResultWrappers.wrap; otherwise this returns
                // result, which is still null here.
                if (found != null) ResultWrappers.wrap(found) else result
            }
            else -> {
                val key = p1 as PolicyNewsItem
                // Gives back the item's id, e.g. for use as a key.
                key.id
            }
        }
    }
}
