package app.ui2

/** The red packet in the reward dialog: still sealed, or opened by a tap. */
enum class PacketPhase { Sealed, Opened }
