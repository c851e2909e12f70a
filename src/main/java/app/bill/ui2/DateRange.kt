/*
 * Pairs a start and an end string, with data-class equality, copy and destructuring.
 */
package app.bill.ui2

data class DateRange(val start: String, val end: String)
