/*
 * Works as a single-argument function whose branch is fixed by the kind given at construction.
 * Each call casts its argument to the type that branch expects and returns a value or Unit. Kind
 * is the only state, so one instance can be called any number of times. Branches list
 * text-processing activities, build a horizontal transition or a link-capable TextView, negate
 * offsets, read an entity id, tear down a WebView, or pass one of two j3.N_2 values to a j3.t_2.
 */
package app.ui.bill

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity

/**
 * Several single-argument lambdas share this class; [kind] picks the one that runs.
 */
class ActionLambda(
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Every branch casts with as, so an argument of another type, or null, throws at runtime; each
     * kind must get the type it expects.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val popUpTo = p1 as j3.W_2
                popUpTo.b = true
                return Unit
            }

            1 -> {
                val ctx = p1 as Context
                // Finds the activities that accept ACTION_PROCESS_TEXT for plain text, with no
                // query flags; the result is the filtered list of ResolveInfo, which may be empty.
                val candidates = ctx.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0
                )
                // Own activities always qualify; others must be exported and allowed for this app.
                return candidates.filter {
                    (ctx.packageName == it.activityInfo.packageName) ||
                            (it.activityInfo.exported &&
                                    (it.activityInfo.permission == null || ctx.checkSelfPermission(
                                        it.activityInfo.permission
                                    ) == PackageManager.PERMISSION_GRANTED))
                }
            }

            2 -> {
                // Negates the incoming width, so 300 becomes -300; kind 4 instead returns its Int
                // unchanged.
                val width = p1 as Int
                return -width
            }

            3 -> {
                // Incoming content starts one full width to the right (offset it) and slides to 0
                // while fading in over 300 ms.
                val slideIn = slideInHorizontally(
                    initialOffsetX = { it }
                ) + fadeIn(animationSpec = tween(durationMillis = 300))
                // Outgoing content moves to minus its full width, off the left edge, while fading
                // out over 300 ms; togetherWith joins both into one ContentTransform.
                val slideOut = slideOutHorizontally(
                    targetOffsetX = { -it }
                ) + fadeOut(animationSpec = tween(durationMillis = 300))
                return slideIn togetherWith slideOut
            }

            4 -> {
                val offset = p1 as Int
                return offset
            }

            5 -> {
                val ctx = p1 as Context
                // LinkMovementMethod lets clickable spans in the text react to taps; the size 14
                // is in scaled pixels, the unit setTextSize(float) uses.
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    textSize = 14f
                }
            }

            6 -> {
                val webView = p1 as WebView
                // Loading stops and both clients are replaced first, so the earlier callbacks no
                // longer run during teardown. Then a blank page replaces the content and history
                // is cleared, and destroy comes last because the WebView must not be used after
                // it.
                webView.stopLoading()
                webView.webChromeClient = null
                webView.webViewClient = WebViewClient()
                webView.loadUrl("about:blank")
                webView.clearHistory()
                webView.removeAllViews()
                webView.destroy()
                return Unit
            }

            7 -> {
                val entity = p1 as EltaRioMetadataEntity
                return entity.id
            }

            8 -> {
                // Returns the inset negated, so 48 becomes -48; kind 9 does the same with its
                // value.
                val bottomInset = p1 as Int
                return -bottomInset
            }

            9 -> {
                val topInset = p1 as Int
                return -topInset
            }

            10 -> {
                val options = p1 as j3.L_2
                options.b = true
                return Unit
            }

            11 -> {
                val argument = p1 as j3.t_2
                // Kinds 11 to 28 differ only in which j3.N_2 value they pass: c for 11, 13, 17,
                // 19, 22, 23, 25 and 26, and o for the rest.
                argument.a(j3.N_2.c)
                return Unit
            }

            12 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            13 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            14 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            15 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            16 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            17 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            18 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            19 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            20 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            21 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            22 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            23 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            24 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            25 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            26 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.c)
                return Unit
            }

            27 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            28 -> {
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }

            else -> {
                // Any kind outside 0 to 28, negatives included, lands here and acts like the kinds
                // that pass j3.N_2.o.
                val argument = p1 as j3.t_2
                argument.a(j3.N_2.o)
                return Unit
            }
        }
    }
}
