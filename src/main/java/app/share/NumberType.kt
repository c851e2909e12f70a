/*
 * Singleton DefaultsBase marker named Number; equals holds only for NumberType itself, and the
 * fixed hashCode stays consistent with it.
 */
package app.share

object NumberType : DefaultsBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NumberType) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Number"
    }

    override fun hashCode(): Int {
        return 321508409
    }
}
