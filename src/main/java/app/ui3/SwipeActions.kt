package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** An action revealed by swiping a row: its icon on [background], run by [onSwipe]. */
class SwipeAction(val onSwipe: () -> Unit, val icon: Painter, val background: Color)

fun swipeAction(onSwipe: () -> Unit, icon: Painter, background: Color) = SwipeAction(onSwipe, icon, background)
