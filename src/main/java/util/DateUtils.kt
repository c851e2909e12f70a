package util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A date-only pattern such as "yyyy-MM-dd" gives the start of that day. */
fun parseDateTime(text: String, pattern: String): LocalDateTime = app.capture.parseDateTime(text, pattern)

fun isToday(time: LocalDateTime): Boolean = time.toLocalDate() == LocalDate.now()

fun formatDateTime(time: LocalDateTime, pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(time)

/** The same date helpers under the name the home screen uses. */
object DateUtils {
    fun parseDateTime(text: String, pattern: String): LocalDateTime = util.parseDateTime(text, pattern)

    fun isToday(time: LocalDateTime): Boolean = util.isToday(time)

    fun formatDateTimeYear(time: LocalDateTime, pattern: String): String = util.formatDateTime(time, pattern)

    fun formatDateTime(time: LocalDateTime, pattern: String): String = util.formatDateTime(time, pattern)
}
