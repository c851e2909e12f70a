/*
 * Acts as a callback whose behaviour is picked by mode, and every mode reads valueState as a
 * number. Mode 0 builds a closed four-pointed star outline at each of five centres and passes each
 * to f_2.A0 with a blended color. Mode 1 passes half the value to a(). Any other mode passes the
 * value to both f() and g(). The private helpers pack two floats into one Long and split it back.
 */
package app.ui2

class CanvasBackgroundLambda(
    private val valueState: d0.r1_2,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val canvas = input as y0.f_2
                // valueState must hold a Number, or this cast throws ClassCastException.
                val progress = (valueState.value as Number).toFloat()
                val color = w0.A_2.c(w0.i0_2.d(4294964637L), progress)
                // star centres as fractions of the canvas size, each paired with its radius scale
                listOf(
                    v0.e_2(packFloats(unpackFirst(canvas.c()) * 0.08f, unpackSecond(canvas.c()) * 0.22f)) to 5.5f,
                    v0.e_2(packFloats(unpackFirst(canvas.c()) * 0.94f, unpackSecond(canvas.c()) * 0.3f)) to 4.2f,
                    v0.e_2(packFloats(unpackFirst(canvas.c()) * 0.12f, unpackSecond(canvas.c()) * 0.72f)) to 3.6f,
                    v0.e_2(packFloats(unpackFirst(canvas.c()) * 0.9f, unpackSecond(canvas.c()) * 0.78f)) to 5.0f,
                    v0.e_2(packFloats(unpackFirst(canvas.c()) * 0.5f, unpackSecond(canvas.c()) * 0.06f)) to 3.2f,
                ).forEach { (center, radiusScale) ->
                    val centerPacked = center.a
                    val x = unpackFirst(centerPacked)
                    val y = unpackSecond(centerPacked)
                    val path = w0.m_2.a()
                    // The vertices alternate between outer tips at 1.6 times radiusScale on the
                    // axes and inner corners at (±0.35, ±0.25) times radiusScale. Example: if c()
                    // packs 400 and 800, the first centre is (32, 176), and with scale 5.5 the top
                    // tip is at (32, 167.2).
                    path.f(x, y - radiusScale * 1.6f)
                    path.e(x + radiusScale * 0.35f, y - radiusScale * 0.25f)
                    path.e(x + radiusScale * 1.6f, y)
                    path.e(x + radiusScale * 0.35f, y + radiusScale * 0.25f)
                    path.e(x, y + radiusScale * 1.6f)
                    path.e(x - radiusScale * 0.35f, y + radiusScale * 0.25f)
                    path.e(x - radiusScale * 1.6f, y)
                    path.e(x - radiusScale * 0.35f, y - radiusScale * 0.25f)
                    path.a.close()
                    y0.f_2.A0(canvas, path, color, 0.0f, null, 60)
                }
                return Unit
            }
            1 -> {
                val graphicsLayer = input as w0.k0_2
                // For example, a state value of 0.8 reaches a() as 0.4.
                graphicsLayer.a((valueState.value as Number).toFloat() * 0.5f)
                return Unit
            }
            else -> {
                // Every mode other than 0 or 1 lands here, and f() and g() always receive the same
                // value.
                val graphicsLayer = input as w0.k0_2
                val scale = (valueState.value as Number).toFloat()
                graphicsLayer.f(scale)
                graphicsLayer.g(scale)
                return Unit
            }
        }
    }
}

// the high 32 bits of a packed pair hold the first float, the low 32 bits the second
private fun unpackFirst(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

private fun unpackSecond(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

/**
 * The mask on the second value stops its sign extension from overwriting the bits of the first
 * float.
 */
private fun packFloats(first: Float, second: Float): Long =
    (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)
