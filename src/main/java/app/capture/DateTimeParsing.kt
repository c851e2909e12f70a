package app.capture

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

/** Parses text with the given pattern; a date-only pattern gives the start of that day. */
fun parseDateTime(text: String, pattern: String): LocalDateTime {
    val parsed = DateTimeFormatter.ofPattern(pattern).parse(text)
    return if (parsed.isSupported(ChronoField.HOUR_OF_DAY)) LocalDateTime.from(parsed) else LocalDate.from(parsed).atStartOfDay()
}
