/*
 * A single Function1 runs one of many bodies chosen by an integer id, casting the stored receiver
 * and the incoming argument to the types that body expects. Both id and receiver are fixed at
 * construction, so one instance always runs the same branch, and a receiver or argument of the
 * wrong type throws ClassCastException. Branches return Unit, a computed value or a Boolean
 * depending on the id. Several branches keep state in their receiver between calls: the border
 * branch reuses a cached path, bitmap, canvas and draw scope; the scroll branch carries a
 * fractional remainder; branch 17 keeps a sticky flag.
 */
package app.tasks2

import A5.E_2
import J0.Y_2
import N0.z_2
import P0.U0_2
import Q5.T4_2
import S.x_2
import S6.g0_2
import S6.n0_2
import S6.y0_2
import V4.Q3_2
import V4.b5_2
import V4.y4_2
import app.compose.runtime.A_2
import app.compose.runtime.N0_2
import app.compose.runtime.O0_2
import app.compose.runtime.h1_2
import app.compose.runtime.p0_2
import app.compose.runtime.q0_2
import app.compose.runtime.w0_2
import e1.a0_2
import j3.K_2
import j3.T_2
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.ceil
import kotlin.reflect.KTypeProjection
import n0.C_2
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import p.N_2
import p.V_2
import w.B0_2
import w.j0_2
import w.u0_2
import w0.B_2
import w0.M_2
import w0.O_2
import w0.U_2
import w0.Z_2
import w0.i0_2
import w0.r0_2

/**
 * Single-argument function whose body is selected by [id]; [receiver] is the object that body works on.
 */
public final class BillExportRecordLambda : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke. Any value other than 0 to 20 falls to the last branch, which
     * casts the receiver to B0_2.
     */
    @JvmField
    val id: Int

    /**
     * Cast on every call, so its runtime type must match the branch that id selects.
     */
    @JvmField
    val receiver: Any?

    constructor(navigator: T_2, ignored: K_2) {
        // This constructor always selects branch 10, and its second argument is not stored.
        id = 10
        receiver = navigator
    }

    constructor(receiver: Any?, id: Int) {
        this.id = id
        this.receiver = receiver
    }

    /**
     * Each branch casts value itself, so callers must pass the argument type that the chosen id
     * expects.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                (receiver as x_2).a(value as f1.h_2)
                Unit
            }
            1 -> {
                val serializer = receiver as g0_2
                val builder = value as Q6.a_2
                builder.b = serializer.b
                Unit
            }
            2 -> {
                val serializer = receiver as n0_2
                // Builds one "key: value" line from the entry at index in serializer.e and the
                // result of f(index).a(); an index outside e throws.
                val index = value as Int
                "${serializer.e[index]}: ${serializer.f(index).a()}"
            }
            3 -> {
                val serializer = receiver as y0_2
                val builder = value as Q6.a_2
                // The three entries are added in a fixed order under the names first, second and
                // third.
                Q6.a_2.a(builder, "first", serializer.a.b())
                Q6.a_2.a(builder, "second", serializer.b.b())
                Q6.a_2.a(builder, "third", serializer.c.b())
                Unit
            }
            4 -> {
                val holder = receiver as p0_2
                val entry = value as q0_2
                holder.a.a(entry.e)
            }
            5 -> {
                // Returns true only when value's b equals the stored receiver, compared with
                // equals.
                val expected = receiver as q0_2
                (value as w0_2).b == expected
            }
            6 -> {
                val applier = receiver as d0.K_2
                (applier as A_2).c(value)
                Unit
            }
            7 -> {
                // Shuts the recomposer down once its effect job has completed.
                val recomposer = receiver as N0_2
                // value may be null; the null is then passed to initCause as the cause.
                val cause = value as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // The check of c and every update that follows run under the lock on recomposer.b,
                // so no other holder of that lock sees them half done.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // With a runner job the state moves to ShuttingDown, the job receives the
                    // cancellation, q is cleared and a T4_2 callback is passed to y. Without one
                    // the cancellation is kept in d and the state goes straight to ShutDown.
                    if (runnerJob != null) {
                        recomposer.t.i(null, O0_2.ShuttingDown)
                        runnerJob.b(cancellation)
                        recomposer.q = null
                        runnerJob.y(T4_2(7, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.t.i(null, O0_2.ShutDown)
                    }
                }
                Unit
            }
            8 -> {
                val observer = receiver as V_2
                // Only C_2 values get f(4) called before being handed to observer.d; every other
                // value passes through unchanged.
                if (value is C_2) {
                    value.f(4)
                }
                observer.d(value)
                Unit
            }
            9 -> {
                val resolver = receiver as e1.t_2
                val request = value as a0_2
                // Rebuilds the request with its first and last fields set to null and the four
                // middle fields copied, then returns the value of the resolved result.
                resolver.a(a0_2(null, request.b, request.c, request.d, request.e, null)).value
            }
            10 -> {
                val navigator = receiver as T_2
                val entry = value as j3.u_2
                val destination = entry.b
                val arguments = entry.h
                // Returns the entry itself when navigator.c gives back an equal destination, a new
                // entry from navigator.b().a otherwise, and null when the entry has no destination
                // or c returns null.
                if (destination != null) {
                    arguments.a()
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        return if (navigated == destination) entry else navigator.b().a(navigated, navigated.a(arguments.a()))
                    }
                }
                null
            }
            11 -> TypeReference.a(receiver as TypeReference, value as KTypeProjection)
            12 -> {
                val validator = (receiver as m0.c_2).c
                // A null validator accepts every value.
                if (validator != null) validator.b(value) else true
            }
            13 -> {
                val observer = receiver as n0.x_2
                synchronized(observer.g) {
                    // Both !! calls throw when no scope map or current scope is set, so this
                    // branch may only run while a scope is active.
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.b!!
                    val token = scopeMap.d
                    var readValues = scopeMap.c
                    // The read set is created on the first read in a scope, registered in
                    // scopeMap.f under that scope, then reused for later reads.
                    if (readValues == null) {
                        readValues = N_2(0, 1, null)
                        scopeMap.c = readValues
                        scopeMap.f.m(currentScope, readValues)
                    }
                    scopeMap.c(value, token, currentScope, readValues)
                }
                Unit
            }
            14 -> DiskLruCache.a(receiver as DiskLruCache, value as IOException)
            15 -> ForwardingFileSystem.a(receiver as ForwardingFileSystem, value as Path)
            16 -> {
                // Builds the cached border drawing for the current outline.
                val border = receiver as u.p_2
                val cacheScope = value as t0.c_2
                val drawResult: t0.e_2
                // Drawing needs density times r to be non-negative and v0.i.c of the size to be
                // above zero. Otherwise the else branch at the end returns a result built from
                // s.N0_2(14).
                if (cacheScope.density * border.r >= 0.0f && v0.i.c(cacheScope.a.c()) > 0.0f) {
                    // When m1.h_2.a(r, 0) holds the width is one pixel. Otherwise density times r
                    // is rounded up: density 2.5 and r 1.5 give 3.75, so 4.
                    val strokeWidth = if (m1.h_2.a(border.r, 0.0f)) {
                        1.0f
                    } else {
                        ceil(cacheScope.density * border.r)
                    }
                    // Capped at half the v0.i.c value, rounded up. If that value is 5, the cap is
                    // ceil(2.5) = 3, so a width of 4 becomes 3.
                    val strokeWidthPx = Math.min(strokeWidth, ceil(v0.i.c(cacheScope.a.c()) / 2f))
                    val halfStroke = strokeWidthPx / 2f
                    // Packs halfStroke's float bits into both the high and the low 32 bits, giving
                    // a point with equal x and y.
                    var topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The size Long holds width bits in the high half and height bits in the low
                    // half. Each inset dimension subtracts the full stroke width once.
                    val insetWidth = Float.fromBits((cacheScope.a.c() shr 32).toInt()) - strokeWidthPx
                    val insetHeight = Float.fromBits((cacheScope.a.c() and 0xffffffffL).toInt()) - strokeWidthPx
                    // Repacks the inset width into the high half and the inset height into the low
                    // half, the same layout the size uses.
                    val borderSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or (insetWidth.toRawBits().toLong() shl 32)
                    val doubleStroke = strokeWidthPx * 2f
                    // With stroke 3 and a v0.i.c value of 5, 6 > 5 gives true, and the branches
                    // below fill the shape instead of stroking a ring.
                    val fillArea = doubleStroke > v0.i.c(cacheScope.a.c())
                    val outline = border.t.a(cacheScope.a.c(), cacheScope.a.layoutDirection, cacheScope)
                    // a_2 outlines go through an offscreen bitmap, c_2 round rects draw directly
                    // or through a path, b_2 draws a rectangle, and any other type throws.
                    if (outline is U_2.a_2) {
                        val brush = border.s
                        val path = outline.a
                        if (fillArea) {
                            drawResult = cacheScope.a(T4_2(23, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: w0.q_2?
                            if (brush is r0_2) {
                                config = O_2.c
                                colorFilter = B_2.a_2.a(B_2.b, w0.A_2.c(brush.b, 1.0f))
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            // Bounds field a is used as the left edge, b as the top, c as the
                            // right and d as the bottom.
                            val pathBounds = (path as w0.i).d()
                            val top = pathBounds.b
                            val left = pathBounds.a
                            // The cache is created once on border.q and reused across calls. d
                            // holds the path, a the bitmap, b the canvas and c the draw scope.
                            if (border.q == null) {
                                border.q = u.m_2(null, null, null, null, 15, null)
                            }
                            val cache = border.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = w0.m_2.a()
                                cache.d = borderPath
                            }
                            val androidPath = borderPath as w0.i
                            // The reused path is reset before being rebuilt from the bounds and
                            // the outline path, so nothing from a previous outline remains in it.
                            androidPath.i()
                            Z_2.a(borderPath, pathBounds)
                            androidPath.g(androidPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<M_2>()
                            val pixelWidth = ceil(pathBounds.c - left).toInt()
                            // Width goes in the high half and height in the low half, each rounded
                            // up: a width of 9.7 becomes 10 pixels.
                            val pixelSize = (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL) or (pixelWidth.toLong() shl 32)
                            val drawCache = border.q!!
                            val cachedBitmap = drawCache.a
                            val cachedCanvas = drawCache.b
                            val currentConfig = if (cachedBitmap != null) O_2((cachedBitmap as w0.f_2).a()) else null
                            val configMatches: Boolean
                            // The check passes outright when the cached bitmap's config value is
                            // 0; otherwise the configs must be equal. With no cached bitmap it is
                            // false, which forces a new allocation.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val existingConfig = if (cachedBitmap != null) O_2((cachedBitmap as w0.f_2).a()) else null
                                configMatches = existingConfig != null && config == existingConfig.a
                            } else {
                                configMatches = true
                            }
                            val targetBitmap: M_2
                            val targetCanvas: w0.v_2
                            // Reuse the cached bitmap only if it is large enough and has a matching config.
                            if (cachedBitmap != null && cachedCanvas != null &&
                                !((pixelSize shr 32).toInt() > (cachedBitmap as w0.f_2).a.width) &&
                                !((pixelSize and 0xffffffffL).toInt() > cachedBitmap.a.height) &&
                                configMatches
                            ) {
                                targetBitmap = cachedBitmap
                                targetCanvas = cachedCanvas
                            } else {
                                // The new bitmap and its canvas replace the cached ones, so the
                                // next call can reuse them.
                                val newBitmap = i0_2.f((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt(), config)
                                targetBitmap = newBitmap
                                drawCache.a = targetBitmap
                                targetCanvas = i0_2.a(newBitmap)
                                drawCache.b = targetCanvas
                            }
                            var canvasDrawScope = drawCache.c
                            if (canvasDrawScope == null) {
                                canvasDrawScope = y0.a_2()
                                drawCache.c = canvasDrawScope
                            }
                            val drawContext = canvasDrawScope.b
                            val drawParams = canvasDrawScope.a
                            val canvasSize = Q3_2.b(pixelSize)
                            val layoutDirection = cacheScope.a.layoutDirection
                            val scope: y0.f_2 = canvasDrawScope
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here and put back after drawing, so it is left as it was
                            // found.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = targetCanvas
                            drawParams.d = canvasSize
                            // Paired with targetCanvas.m() after drawing.
                            targetCanvas.f()
                            val clearColor = w0.A_2.c
                            // Draws w0.A_2.c over the whole canvas size before the border is
                            // drawn, since a reused bitmap still holds the previous frame.
                            y0.f_2.v0(scope, clearColor, 0L, canvasSize, 0.0f, 58)
                            val translateX = -left
                            val translateY = -top
                            // Shifts the path bounds' top-left corner to the bitmap origin; the
                            // finally block undoes the shift even when drawing throws.
                            drawContext.a.q(translateX, translateY)
                            try {
                                y0.f_2.i0(scope, outline.a, brush, 0.0f, y0.j_2(doubleStroke, 0.0f, 0, 0, null, 30, null), 52)
                                val one = 1f
                                // Scales each dimension by (size + 1) / size about the center, so
                                // a width of 10 gives 1.1.
                                val scaleX = (Float.fromBits((scope.c() shr 32).toInt()) + one) / Float.fromBits((scope.c() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.c() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((scope.c() and 0xffffffffL).toInt())
                                val center = scope.w0()
                                // The saved size is put back in the finally block together with
                                // the canvas m() call.
                                val savedSize = drawContext.b()
                                drawContext.a().f()
                                try {
                                    drawContext.a.p(scaleX, scaleY, center)
                                    y0.f_2.i0(scope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.a().m()
                                    drawContext.f(savedSize)
                                }
                            } finally {
                                drawContext.a.q(-translateX, -translateY)
                            }
                            targetCanvas.m()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            (targetBitmap as w0.f_2).a.prepareToDraw()
                            bitmapRef.element = targetBitmap
                            drawResult = cacheScope.a(a1.n_2(pathBounds, bitmapRef, pixelSize, colorFilter))
                        }
                    } else if (outline is U_2.c_2) {
                        val brush = border.s
                        val roundRect = outline.a
                        // When b5_2.b holds, u.o_2 draws directly with corner radius e; otherwise
                        // the round rect is drawn as a path.
                        if (b5_2.b(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = y0.j_2(strokeWidthPx, 0.0f, 0, 0, null, 30, null)
                            drawResult = cacheScope.a(u.o_2(fillArea, brush, cornerRadius, halfStroke, strokeWidthPx, topLeft, borderSize, stroke))
                        } else {
                            if (border.q == null) {
                                border.q = u.m_2(null, null, null, null, 15, null)
                            }
                            val cache = border.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = w0.m_2.a()
                                cache.d = borderPath
                            }
                            val androidPath = borderPath as w0.i
                            androidPath.i()
                            Z_2.b(androidPath, roundRect)
                            // When fillArea is set the full rounded path is kept and filled, with
                            // no inner cut-out.
                            if (!fillArea) {
                                // Cut out the inner rounded rectangle so only the border ring remains.
                                val innerPath = w0.m_2.a()
                                // The inner rectangle runs from (stroke, stroke) to the outer b()
                                // and a() minus stroke, with each corner radius passed through
                                // y4_2.c with the stroke width.
                                val innerRight = roundRect.b() - strokeWidthPx
                                val innerBottom = roundRect.a() - strokeWidthPx
                                val topLeftRadius = y4_2.c(roundRect.e, strokeWidthPx)
                                val topRightRadius = y4_2.c(roundRect.f, strokeWidthPx)
                                val bottomLeftRadius = y4_2.c(roundRect.h, strokeWidthPx)
                                val bottomRightRadius = y4_2.c(roundRect.g, strokeWidthPx)
                                // Radii are passed as top-left, top-right, bottom-right and
                                // bottom-left, which takes g before h from the source round rect.
                                Z_2.b(
                                    innerPath,
                                    v0.g_2(strokeWidthPx, strokeWidthPx, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, null),
                                )
                                androidPath.g(androidPath, innerPath, 0)
                            }
                            drawResult = cacheScope.a(T4_2(22, androidPath, brush))
                        }
                    } else {
                        if (outline !is U_2.b_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = border.s
                        if (fillArea) {
                            // A filled rectangle starts at the origin with the full size and style
                            // y0.i.a. A stroked one is inset by halfStroke, uses borderSize and is
                            // drawn with a stroke style.
                            topLeft = 0L
                        }
                        val drawSize = if (fillArea) cacheScope.a.c() else borderSize
                        val style: y0.g_2 = if (fillArea) y0.i.a else y0.j_2(strokeWidthPx, 0.0f, 0, 0, null, 30, null)
                        drawResult = cacheScope.a(u.n_2(brush, topLeft, drawSize, style))
                    }
                } else {
                    drawResult = cacheScope.a(s.N0_2(14))
                }
                drawResult
            }
            17 -> {
                // The flag is sticky: once true it stays true. The branch returns the negation, so
                // the first node with p set flips the flag and returns false.
                val found = receiver as Ref.BooleanRef
                val node = value as U0_2
                var matched = false
                if (!found.element) {
                    if ((node as j0_2).p) {
                        matched = true
                    }
                } else {
                    matched = true
                }
                found.element = matched
                !matched
            }
            18 -> {
                val scrollState = receiver as u.r0_2
                val delta = value as Float
                // Adds any leftover fraction e to the move. With position 10, e 0.3 and delta 2.4,
                // the target is 12.7 and 3 is applied, leaving e at -0.3; with a maximum of 12, 2
                // is applied and e is 0.
                val absolute = scrollState.f() + delta + scrollState.e
                val newValue = absolute.coerceIn(0.0f, (scrollState.d as h1_2).h().toFloat())
                val withinBounds = absolute == newValue
                val consumed = newValue - scrollState.f()
                val rounded = Math.round(consumed)
                val newPosition = scrollState.f() + rounded
                (scrollState.a as h1_2).i(newPosition)
                scrollState.e = consumed - rounded
                // An unclamped move reports the full delta even though the fraction stays in e; a
                // clamped move reports only what was consumed.
                if (!withinBounds) consumed else delta
            }
            19 -> {
                val onDrag = receiver as E_2
                val change = value as J0.C_2
                // The amount from Y_2.g is wrapped in v0.e_2 for the callback, and change.a() runs
                // only after the callback returns.
                val dragAmount = Y_2.g(change, false)
                onDrag.invoke(change, v0.e_2(dragAmount))
                change.a()
                Unit
            }
            20 -> {
                val node = receiver as u0_2
                val coordinates = value as z_2
                val contentNode = node.G
                // Coordinates are stored on every call. The bounds check runs only while v is set,
                // and v is cleared afterward, so it runs once per setting of v.
                contentNode.t = coordinates
                if (contentNode.v) {
                    val bounds = contentNode.W0()
                    if (bounds != null && !contentNode.X0(bounds, contentNode.w_3)) {
                        contentNode.u = true
                        contentNode.Y0()
                    }
                }
                contentNode.v = false
                Unit
            }
            else -> {
                // Handles every id not matched above, returning the result of manager.c wrapped in
                // v0.e_2.
                val manager = receiver as B0_2
                val offset = value as v0.e_2
                val adjusted = manager.c(manager.k, offset.a, manager.j)
                v0.e_2(adjusted)
            }
        }
    }
}
