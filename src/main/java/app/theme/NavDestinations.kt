package app.theme

/**
 * The eight theme colours of the default skin, stored by ordinal under "theme_type"
 * (AppSkins.skinFor gives each one's colours).
 */
enum class NavDestinations {
    DEFAULT,
    BLUE,
    CARTOON,
    SUNNY,
    GREEN,
    JAPAN,
    PAST,
    BEACH;

    companion object {
        val destinations: List<NavDestinations> = entries
    }
}
