/*
 * Singleton DefaultsBase option that equals any GenderOption, hashes to a fixed constant and
 * prints as Gender.
 */
package app.share

object GenderOption : DefaultsBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GenderOption) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 106359729

    override fun toString(): String = "Gender"
}
