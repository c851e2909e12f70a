/*
 * Pairs a tab key and title with a set of status codes.
 */
package app.share.ui

data class MyTaskTab(val key: String, val title: String, val statuses: Set<Int>)
