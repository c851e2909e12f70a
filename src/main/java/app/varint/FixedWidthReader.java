/*
 * Holds decoding state and reads fixed-width big-endian integers into a reused 8-byte scratch
 * buffer.
 */
package app.varint;

import java.util.ArrayDeque;

import app.extractor.Capitalization;
import app.parser.ConnectionHolder;

public final class FixedWidthReader {

    public final byte[] scratch = new byte[8];
    public final ArrayDeque pendingElements = new ArrayDeque<>();
    public ConnectionHolder currentElement;

    public int state;

    /**
     * length must be 0 to 8 to fit scratch. For example, bytes 01 02 give (1 << 8) | 2 = 258. The
     * & 0xFF keeps negative bytes from sign-extending.
     */
    public final long readBigEndian(Capitalization input, int length) {
        byte[] buf = scratch;
        input.readFully(buf, 0, length);
        long result = 0;
        for (int i = 0; i < length; i++) {
            result = (result << 8) | (buf[i] & 0xFF);
        }
        return result;
    }

    public long position;
    public int depth;
    public final VarintReader varintReader = new VarintReader();
}
