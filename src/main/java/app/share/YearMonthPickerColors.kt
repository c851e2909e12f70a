/*
 * Holds eight raw ULong color values and gives them value semantics. equals compares all eight
 * fields, hashCode combines all eight, and toString formats each one through w0.A_2.i in
 * declaration order.
 */
package app.share

/**
 * Two instances built from the same eight values are equal and have the same hash, regardless of
 * identity.
 */
class YearMonthPickerColors(val containerColor: ULong, val contentColor: ULong, val selectedBackgroundColor: ULong, val selectedContentColor: ULong, val selectedBorderColor: ULong, val unselectedBackgroundColor: ULong, val unselectedContentColor: ULong, val unselectedBorderColor: ULong) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // null and any other type compare unequal. After that, fields are checked in declaration
        // order, and the first mismatch returns false.
        if (other !is YearMonthPickerColors) {
            return false
        }
        if (this.containerColor != other.containerColor) {
            return false
        }
        if (this.contentColor != other.contentColor) {
            return false
        }
        if (this.selectedBackgroundColor != other.selectedBackgroundColor) {
            return false
        }
        if (this.selectedContentColor != other.selectedContentColor) {
            return false
        }
        if (this.selectedBorderColor != other.selectedBorderColor) {
            return false
        }
        if (this.unselectedBackgroundColor != other.unselectedBackgroundColor) {
            return false
        }
        if (this.unselectedContentColor != other.unselectedContentColor) {
            return false
        }
        if (this.unselectedBorderColor != other.unselectedBorderColor) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier chain: each step adds the next field's hash and multiplies by
        // 31, and the last field is added without a multiply. For example, if every field hash
        // were 1, the result would be 31^7+31^6+…+31+1. Int overflow wraps silently.
        var result = this.containerColor.hashCode() * 31
        result = (result + this.contentColor.hashCode()) * 31
        result = (result + this.selectedBackgroundColor.hashCode()) * 31
        result = (result + this.selectedContentColor.hashCode()) * 31
        result = (result + this.selectedBorderColor.hashCode()) * 31
        result = (result + this.unselectedBackgroundColor.hashCode()) * 31
        result = (result + this.unselectedContentColor.hashCode()) * 31
        return this.unselectedBorderColor.hashCode() + result
    }

    override fun toString(): String {
        // toLong reinterprets each ULong's bits as a signed Long before formatting, so values
        // above Long.MAX_VALUE reach w0.A_2.i as negative numbers.
        val containerColor = w0.A_2.i(this.containerColor.toLong())
        val contentColor = w0.A_2.i(this.contentColor.toLong())
        val selectedBackgroundColor = w0.A_2.i(this.selectedBackgroundColor.toLong())
        val selectedContentColor = w0.A_2.i(this.selectedContentColor.toLong())
        val selectedBorderColor = w0.A_2.i(this.selectedBorderColor.toLong())
        val unselectedBackgroundColor = w0.A_2.i(this.unselectedBackgroundColor.toLong())
        val unselectedContentColor = w0.A_2.i(this.unselectedContentColor.toLong())
        val unselectedBorderColor = w0.A_2.i(this.unselectedBorderColor.toLong())
        // The output has the form "YearMonthPickerColors(containerColor=…, …,
        // unselectedBorderColor=…)", with fields in declaration order.
        val sb = StringBuilder("YearMonthPickerColors(containerColor=").append(containerColor).append(", contentColor=").append(contentColor)
            .append(", selectedBackgroundColor=").append(selectedBackgroundColor).append(", selectedContentColor=").append(selectedContentColor)
            .append(", selectedBorderColor=").append(selectedBorderColor).append(", unselectedBackgroundColor=").append(unselectedBackgroundColor)
            .append(", unselectedContentColor=").append(unselectedContentColor).append(", unselectedBorderColor=").append(unselectedBorderColor)
            .append(")")
        return sb.toString()
    }

}
