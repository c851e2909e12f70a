/*
 * Decides from stroke positions whether a run of handwriting strokes is laid out more horizontally
 * than vertically. For each adjacent pair it takes the absolute x and y offsets between their
 * bounds' positions and packs them into one Duration2. It then folds all of these with
 * Duration2.combine and compares the y half of the result against the x half.
 */
package app.geometry;

import app.compose.geometry.Duration2;
import app.stroke.HandwritingStroke;
import app.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RowComparator {

    public static final boolean isSpaced(ArrayList spacedText) {
        // 相邻笔画的水平距离总和不大于垂直距离总和时返回 false；少于两笔时返回 true
        if (spacedText.size() >= 2) {
            List gaps;
            if (spacedText.size() <= 1) {
                gaps = CollectionsKt.emptyList();
            } else {
                ArrayList pairGaps = new ArrayList<>();
                Object previous = spacedText.get(0);
                int lastIndex = CollectionsKt.getLastIndex(spacedText);
                int i = 0;
                // i is advanced before reading, so next walks indices 1 through lastIndex and a
                // list of n strokes yields n-1 gaps, each between neighbours.
                while (i < lastIndex) {
                    i++;
                    Object next = spacedText.get(i);
                    HandwritingStroke current = (HandwritingStroke) next;
                    HandwritingStroke prev = (HandwritingStroke) previous;
                    // A position packs x as float bits in the high 32 bits and y in the low 32
                    // bits, and dx and dy are rebuilt into that same layout below.
                    float dx = Math.abs(Float.intBitsToFloat((int) (prev.getBounds().getPosition() >> 32))
                            - Float.intBitsToFloat((int) (current.getBounds().getPosition() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (prev.getBounds().getPosition() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (current.getBounds().getPosition() & 0xffffffffL)));
                    // Example: positions (10,5) and (40,8) give dx 30 and dy 3, packed here as one
                    // value.
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    pairGaps.add(new Duration2(packed));
                    previous = next;
                }
                gaps = pairGaps;
            }
            long total;
            // With exactly two strokes there is a single gap, so it becomes the total without any
            // call to combine.
            if (gaps.size() == 1) {
                total = ((Duration2) CollectionsKt.first(gaps)).packedValue;
            } else {
                if (gaps.isEmpty()) {
                    Preconditions.fail("Empty collection can't be reduced.");
                }
                Object accumulated = CollectionsKt.first(gaps);
                int lastGapIndex = CollectionsKt.getLastIndex(gaps);
                if (1 <= lastGapIndex) {
                    int i = 1;
                    while (true) {
                        long gap = ((Duration2) gaps.get(i)).packedValue;
                        long combined = Duration2.combine(((Duration2) accumulated).packedValue, gap);
                        accumulated = new Duration2(combined);
                        if (i == lastGapIndex) {
                            break;
                        }
                        i++;
                    }
                }
                total = ((Duration2) accumulated).packedValue;
            }
            float horizontal = Float.intBitsToFloat((int) (total >> 32));
            // The result is true only when the y half is strictly below the x half. A total of dx
            // 30 and dy 3 passes, while equal halves or a NaN half give false.
            if (!(Float.intBitsToFloat((int) (0xffffffffL & total)) < horizontal)) {
                return false;
            }
        }
        return true;
    }
}
