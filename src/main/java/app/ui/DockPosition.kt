package app.ui

/** Where a floating button docks on first layout: right edge centred, right edge lower, left edge centred. */
enum class DockPosition { RightCenter, RightLower, LeftCenter }
