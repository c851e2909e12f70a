package ui

/** One row of a list searched by code: UserActionCoroutine.scrollToCode scrolls to the first row whose item has the code. */
class CodeEntry(val item: Item) {
    class Item(val code: String)
}
