package app.share.ui

/** Style of a share-media action button: its colour and whether it can be clicked by default. */
enum class ShareActions { Primary, Success, Disabled }
