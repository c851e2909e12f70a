/*
 * Holds 30 small bodies in one function object, and the caseIndex fixed at construction picks
 * which one invoke runs. Most bodies take an ArgumentBuilder, set its type to STRING, INT or LONG
 * and return Unit. Two of them also set a default value. Case 25 takes an
 * AnimatedContentTransitionScope instead and returns an EnterAnimation built from a timed slide
 * spec. The caller must pass the argument type that matches the chosen index.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import app.anim.AnimationSpecs
import app.lambdas.TransitionLambda
import app.nav.ArgType
import app.nav.ArgumentBuilder
import app.transition.EnterAnimation
import app.transition.OffsetMapper
import app.transition.SlideSpec
import app.transition.TransitionParts

// Navigation argument and transition lambdas; caseIndex selects the body.
class NavRouteConfigurator(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each branch starts by casting p1, so a p1 of the wrong type, or a null p1, fails at that
     * cast before any builder is touched.
     */
    override fun invoke(p1: Any?): Any? {
        // Indexes 0 to 28 are matched one by one; any other value, negative ones included, reaches
        // else, which acts as a plain STRING argument.
        return when (caseIndex) {
            0 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                // The work of the builder branches is the change to builder; Unit is only the
                // returned value.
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
                // Only indexes 3, 4, 16 and 22 produce INT arguments; 24 and 27 produce LONG, and
                // every other builder index produces STRING.
                builder.setType(ArgType.INT)
                Unit
            }
            4 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.INT)
                Unit
            }
            5 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            6 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            7 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            8 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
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
                builder.setType(ArgType.STRING)
                Unit
            }
            16 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.INT)
                Unit
            }
            17 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                val argument = builder.argument
                // Case 17 is the one nullable STRING: isNullable is set before the null default,
                // so that default is allowed.
                argument.isNullable = true
                argument.defaultValue = null
                // defaultValuePresent separates "default is null" from "no default given", because
                // defaultValue reads null in both cases.
                argument.defaultValuePresent = true
                Unit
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
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            21 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            22 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.INT)
                Unit
            }
            23 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            24 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.LONG)
                Unit
            }
            25 -> {
                // The cast only checks the type; the scope itself is not used afterwards.
                p1 as AnimatedContentTransitionScope<*>
                // The same timed(150, 0, null, 6) call is used in every slide branch here and in
                // NavRouteDispatcher, so all these transitions share one timing.
                val spec = AnimationSpecs.timed(150, 0, null, 6)
                val offsetLambda = TransitionLambda(4)
                // loaded but not used
                val converter = androidx.compose.animation.i.a
                // The enter slide pairs mapper code 4 with TransitionLambda(4); NavRouteDispatcher
                // case 17 uses mapper code 4 with TransitionLambda(8), so only the lambda index
                // differs between those two enters.
                val offset = OffsetMapper(4, offsetLambda)
                // The SlideSpec is the only non-null part given to TransitionParts. This branch
                // returns an EnterAnimation rather than Unit, so a caller using index 25 gets an
                // animation back.
                EnterAnimation(TransitionParts(null, SlideSpec(offset, spec), null, null, false, null, 61, null))
            }
            26 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            27 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.LONG)
                // Case 27 is the only LONG with a default; case 24 is LONG with no default, so
                // that argument has no fallback value.
                val defaultValue: Long = 0L
                val argument = builder.argument
                argument.defaultValue = defaultValue
                // Marks the 0L default as present, so the argument counts as having a default even
                // though its type is non-nullable.
                argument.defaultValuePresent = true
                Unit
            }
            28 -> {
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
            else -> {
                // Same as the STRING branches above; it also catches every index outside 0 to 28.
                val builder = p1 as ArgumentBuilder
                builder.setType(ArgType.STRING)
                Unit
            }
        }
    }
}
