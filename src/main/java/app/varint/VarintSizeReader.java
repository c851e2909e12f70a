/*
 * Peeks a length-marked variable integer and returns its value with the marker bit cleared, adding
 * the number of bytes it covered to bytesConsumed.
 */
package app.varint;

import app.extractor.CapturePageContinuation;
import app.util.ParsableBuffer;

public final class VarintSizeReader {

    public final ParsableBuffer buffer = new ParsableBuffer(8);
    public int bytesConsumed;

    public final long readVarint(CapturePageContinuation input) {
        ParsableBuffer scratch = buffer;
        input.peekFully(scratch.data, 0, 1, false);
        int head = scratch.data[0] & 0xFF;

        // A zero first byte carries no length marker.
        if (head == 0) {
            return Long.MIN_VALUE;
        }

        // Counts the zero bits before the marker. For example, head 0x21 stops at 0x20 with
        // lengthBits 2, leaving 0x01 and two more bytes to peek.
        int marker = 0x80;
        int lengthBits = 0;
        while ((head & marker) == 0) {
            lengthBits++;
            marker >>= 1;
        }

        head &= ~marker;

        input.peekFully(scratch.data, 1, lengthBits, false);
        long accumulator = head;
        for (int i = 0; i < lengthBits; i++) {
            accumulator = (accumulator << 8) | (scratch.data[i + 1] & 0xFF);
        }

        // Adds the marker byte plus lengthBits, for example 3 for head 0x21. The zero-head return
        // above leaves the count unchanged.
        bytesConsumed += 1 + lengthBits;
        return accumulator;
    }
}
