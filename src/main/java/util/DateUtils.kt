package util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Date helpers of the bill lists. */
object DateUtils {
    /** A date-only pattern such as "yyyy-MM-dd" gives the start of that day. */
    fun parseDateTime(text: String, pattern: String): LocalDateTime = app.capture.parseDateTime(text, pattern)

    fun isToday(time: LocalDateTime): Boolean = time.toLocalDate() == LocalDate.now()

    fun formatDateTimeYear(time: LocalDateTime, pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(time)
}
