/*
 * Holds one burst particle's angle, speed, size, color, kind and spin.
 */
package app.ui2

import androidx.compose.ui.graphics.Color

data class BurstParticle(val angle: Float, val speed: Float, val size: Float, val color: Color, val kind: Int, val spin: Float)
