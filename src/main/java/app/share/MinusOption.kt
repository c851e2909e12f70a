/*
 * Singleton DefaultsBase option that equals any MinusOption, hashes to a fixed constant and prints
 * as Minus.
 */
package app.share

object MinusOption : DefaultsBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MinusOption) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 1810207104

    override fun toString(): String = "Minus"
}
