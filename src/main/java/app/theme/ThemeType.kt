package app.theme

/**
 * The eight theme colours of the default skin, stored by ordinal under "theme_type"
 * (AppSkins.skinFor gives each one's colours).
 */
enum class ThemeType {
    DEFAULT,
    BLUE,
    CARTOON,
    SUNNY,
    GREEN,
    JAPAN,
    PAST,
    BEACH;

    /** Suffix of this colour's selected tab icons in the default skin (ic_bill_color1 …). */
    val suffix: String get() = (ordinal + 1).toString()

    companion object {
        val all: List<ThemeType> = entries
    }
}
