/*
 * Twelve composable slot lambdas in one enum, each a (composer, changed) function that returns
 * Unit. All of them share one skip rule: when the low two bits of changed equal 2 and F() is true,
 * Z() is called and nothing is emitted. Otherwise each constant emits one of three things: a fixed
 * text label through D5_2.b, an icon through q2_2.b with a string or null description, or, in
 * loadingSlot only, a padded column holding b4_2 and a text. Apart from the parsed flags and the
 * composer, the constants share no state.
 */
package app.script

import V4.R3
import V4.c4_2
import Z.D5_2
import Z.b4_2
import Z.q2_2

enum class ScriptScreenSlot : (Any?, Any?) -> Any? {

    titleSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            // For example, changed=2 masks to 2 and may skip, while changed=3 or 0 masks to 3 or 0
            // and always renders the title.
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // The label uses only default styling, with 6 as the flags for the call and 131070
                // as the defaults mask.
                D5_2.b("AI实验室", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070)
            }
            return Unit
        }
    },
    inputHintSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Same plain-label pattern as titleSlot, here for the input hint.
                D5_2.b("输入你的需求...", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070)
            }
            return Unit
        }
    },
    sendButtonSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                val icon = W.C_2.a()
                // The send icon carries a content description and tint A_2.g. Its modifier is left
                // null, so it keeps q2_2's default size.
                q2_2.b(icon, "发送", null, w0.A_2.g, composer, 3120, 4)
            }
            return Unit
        }
    },
    stopButtonSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                val icon = W.h_2.a()
                val tint = w0.A_2.g
                // Unlike sendButtonSlot, the stop icon gets an explicit size modifier of 32 on the
                // plain modifier, with the same tint A_2.g.
                q2_2.b(icon, "停止", androidx.compose.foundation.layout.d_2.o(p0.o_2.b, 32), tint, composer, 3504, 0)
            }
            return Unit
        }
    },
    loadingSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // This is the only slot here that builds its own layout node: padding 24, spacing
                // h(12), and the same create-or-reuse sequence as ScriptRunningScreen.
                val modifier = androidx.compose.foundation.layout.a_2.o(p0.o_2.b, 24)
                val alignment = p0.c_2.o
                val measurePolicy = A.y_2.a(A.j_2.h(12), alignment, composer, 54)
                val keyHash = app.compose.runtime.B_2.f(composer).hashCode()
                val composerImpl = composer as androidx.compose.runtime.a_2
                val locals = composerImpl.l()
                val materialized = c4_2.c(composer, modifier)
                val factory = P0.k_2.b
                // Layout node: create or reuse, then apply measure policy, locals, key hash and modifier
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
                app.compose.runtime.B_2.i(composer, locals, P0.k_2.d)
                val setKeyHash = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != keyHash) {
                    n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
                // b4_2 is given a size modifier of 32, while its other arguments stay neutral.
                b4_2.a(androidx.compose.foundation.layout.d_2.o(p0.o_2.b, 32), 0L, 0.0f, 0L, 0, composer, 6, 30)
                val fontSize = R3.b(14)
                D5_2.b("准备中...", null, w0.A_2.c, fontSize, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3462, 0, 131058)
                // Closes the column started by j0() in this slot.
                composerImpl.q(true)
            }
            return Unit
        }
    },
    backButtonSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // The back icon has a content description, no modifier and a zero colour, so q2_2
                // falls back to its default tint.
                q2_2.b(W.b_2.a(), "返回", null, 0L, composer, 48, 12)
            }
            return Unit
        }
    },
    iconSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // This icon is decorative, with a null description and default tint and size.
                q2_2.b(W.w_2.a(), null, null, 0L, composer, 48, 12)
            }
            return Unit
        }
    },
    publicScriptSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Plain text label with default styling.
                D5_2.b("公共脚本", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070)
            }
            return Unit
        }
    },
    chatIconSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Reuses the icon from W.C_2.a(), the same icon that sendButtonSlot shows, here
                // without a description or tint.
                q2_2.b(W.C_2.a(), null, null, 0L, composer, 48, 12)
            }
            return Unit
        }
    },
    agentLabelSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Plain text label with default styling.
                D5_2.b("Agent", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                    0, 131070)
            }
            return Unit
        }
    },
    settingsIconSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Decorative icon from W.y_2.a(), with default tint and size.
                q2_2.b(W.y_2.a(), null, null, 0L, composer, 48, 12)
            }
            return Unit
        }
    },
    myScriptSlot {
        override fun invoke(composerArg: Any?, changed: Any?): Any? {
            val composer = composerArg as d0.r_2
            if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                composer.Z()
            } else {
                // Plain text label, built the same way as publicScriptSlot.
                D5_2.b("我的脚本", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 6, 0, 131070)
            }
            return Unit
        }
    }
}
