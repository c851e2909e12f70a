/*
 * Carries the years, amount and title year of one pending red-packet notice.
 */
package app.capture

data class PendingNotify(
    val years: List<Int>,
    val amount: String,
    val titleYear: Int,
    val debugPreview: Boolean = false
)
