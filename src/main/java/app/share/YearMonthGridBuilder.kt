/*
 * When invoked, passes items.size and a content lambda wrapping YearMonthGridCell, built from
 * every constructor value, to D.E_2.a on p1. An empty items list passes a count of zero.
 */
package app.share

class YearMonthGridBuilder(val items: List<*>, val keyPrefix: String, val colors: YearMonthPickerColors, val enabled: Boolean, val selectedValue: Int, val months: List<*>, val onSelect: Function1<Int, Unit>) : Function1<D.E_2, Unit> {
    override fun invoke(p1: D.E_2) {
        val items = this.items
        val size = items.size
        val cellContent = YearMonthGridCell(items, this.keyPrefix, this.colors, this.enabled, this.selectedValue, this.months, this.onSelect)
        D.E_2.a(p1, size, l0.o_2(-1135847755, true, cellContent))
    }
}
