/*
 * Walks a SegmentIndex of ordered times and passes item lists to a SegmentConsumer as Segments of
 * items, start and duration. emitSegment covers the span between one entry and the next.
 * emitSegmentsInRange begins at a requested time, emits through the last entry, and for inclusive
 * ranges wraps around to emit the earlier spans as well.
 */
package app.ui3;

import java.util.List;

import app.segments.Segment;
import app.segments.SegmentConsumer;
import app.segments.SegmentIndex;
import app.segments.TimeRange;

public abstract class SegmentEmitter {
    public static void emitSegment(SegmentIndex segmentIndex, int i, SegmentConsumer segmentConsumer) {
        long timeAt = segmentIndex.timeAt(i);
        List itemsAt = segmentIndex.itemsAt(timeAt);
        if (!itemsAt.isEmpty()) {
            // A non-empty last entry has no following time to end it, so it throws
            // IllegalStateException.
            if (i == segmentIndex.size() - 1) {
                throw new IllegalStateException();
            }
            long timeAt2 = segmentIndex.timeAt(i + 1) - segmentIndex.timeAt(i);
            // Zero or negative gaps are dropped; e.g. times 100 and 250 give a segment starting at
            // 100 and lasting 150.
            if (timeAt2 > 0) {
                segmentConsumer.accept(new Segment(itemsAt, timeAt, timeAt2));
            }
        }
    }

    public static void emitSegmentsInRange(SegmentIndex segmentIndex, TimeRange timeRange, SegmentConsumer segmentConsumer) {
        int i;
        long j = timeRange.timeUs;
        int i2 = 0;
        // When timeUs equals this value, emission starts at index 0 and no partial front segment
        // is made.
        if (j == -9223372036854775807L) {
            i = 0;
        } else {
            i = segmentIndex.indexOf(j);
            // If indexOf returns -1, the start index moves past the end; if the entry just before
            // it has exactly the requested time, it steps back to include that entry.
            if (i == -1) {
                i = segmentIndex.size();
            }
            if (i > 0 && segmentIndex.timeAt(i - 1) == j) {
                i--;
            }
        }
        // set when the requested start falls inside a segment that began earlier
        boolean startedInMiddle = false;
        // If items exist at the requested time and it lies before entry i, the part from the
        // requested time up to entry i is emitted first; e.g. start 120 with entry i at 200 gives
        // a segment at 120 lasting 80.
        if (j != -9223372036854775807L && i < segmentIndex.size()) {
            List itemsAt = segmentIndex.itemsAt(j);
            long timeAt = segmentIndex.timeAt(i);
            if (!itemsAt.isEmpty()) {
                long j2 = timeRange.timeUs;
                if (j2 < timeAt) {
                    segmentConsumer.accept(new Segment(itemsAt, j2, timeAt - j2));
                    startedInMiddle = true;
                }
            }
        }
        for (int i4 = i; i4 < segmentIndex.size(); i4++) {
            emitSegment(segmentIndex, i4, segmentConsumer);
        }
        // Non-inclusive ranges stop after the entries from the start index to the end.
        if (!timeRange.inclusive) {
            return;
        }
        // After a partial front, i steps back one so the loop skips the span that contains the
        // start; that span's part before the start is emitted last instead. E.g. entries at 100
        // and 200 with start 120 give 120 for 80, then the entries from 200 on, then 100 for 20.
        if (startedInMiddle) {
            i--;
        }
        while (i2 < i) {
            emitSegment(segmentIndex, i2, segmentConsumer);
            i2++;
        }
        if (startedInMiddle) {
            segmentConsumer.accept(new Segment(segmentIndex.itemsAt(j), segmentIndex.timeAt(i), j - segmentIndex.timeAt(i)));
        }
    }
}
