/*
 * Singleton DefaultsBase marker named View; equals holds only for ViewType itself, and the fixed
 * hashCode stays consistent with it.
 */
package app.share

object ViewType : DefaultsBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewType) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "View"
    }

    override fun hashCode(): Int {
        return 1305587605
    }
}
