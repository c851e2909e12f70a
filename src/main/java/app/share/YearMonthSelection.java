/*
 * Immutable year and month pair with value equality, a hash that combines both fields, and a copy
 * helper whose bit mask chooses which fields to keep from the source.
 */
package app.share;

import app.compose.runtime.LogFormatter;

public final class YearMonthSelection {
    public final int year;
    public final int month;

    public YearMonthSelection(int i, int i2) {
        this.year = i;
        this.month = i2;
    }

    // bit 1 of the mask keeps the year, bit 2 keeps the month
    public static YearMonthSelection copy(YearMonthSelection yearMonthSelection, int i, int i2, int i3) {
        // Example: copy(s, 0, 1, 1) keeps s.year and sets month 1; mask 3 returns a copy equal to
        // s; mask 0 takes both new values.
        if ((i3 & 1) != 0) {
            i = yearMonthSelection.year;
        }
        if ((i3 & 2) != 0) {
            i2 = yearMonthSelection.month;
        }
        return new YearMonthSelection(i, i2);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YearMonthSelection)) {
            return false;
        }
        YearMonthSelection yearMonthSelection = (YearMonthSelection) other;
        // Equality depends only on year and month, consistent with hashCode below.
        return this.year == yearMonthSelection.year && this.month == yearMonthSelection.month;
    }

    public int hashCode() {
        // Example: year 3, month 4 hashes to 3 * 31 + 4 = 97.
        return (Integer.hashCode(this.year) * 31) + Integer.hashCode(this.month);
    }

    public String toString() {
        return LogFormatter.format(this.year, this.month, "YearMonthSelection(year=", ", month=", ")");
    }
}
