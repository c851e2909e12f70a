/*
 * Decodes a variable-length integer whose byte count comes from the first set bit of its first
 * byte: 0x80 means one byte, 0x40 two, and so on down to 0x01 for eight. readVarint reads that
 * byte, finds the length, reads the remaining bytes and passes them to decodeVarint. decodeVarint
 * joins them big-endian and can optionally clear the marker bit.
 */
package app.varint;

import app.extractor.Capitalization;

public final class VarintReader {

    public static final long[] LENGTH_MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

    public int state;
    public int length;

    /**
     * For example, length 2, masked, with bytes 0x41 0x23: 0x41 & ~0x40 = 0x01, then (1 << 8) |
     * 0x23 = 0x123.
     */
    public static long decodeVarint(int length, boolean masked, byte[] bytes) {
        long value = (long) bytes[0] & 0xFFL;
        if (masked) {
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | ((long) bytes[i] & 0xFFL);
        }
        return value;
    }

    public final byte[] buffer = new byte[8];

    public final long readVarint(Capitalization input, boolean allowEndOfStream, boolean applyMask, int maxLength) {
        // state 1 means the first byte and length are already known. If readFully throws below,
        // the next call goes on from there without reading the first byte again.
        if (state == 0) {
            if (!input.tryReadFully(buffer, 0, 1, allowEndOfStream)) {
                // Returns -1 when tryReadFully returns false for the first byte.
                return -1;
            }
            int first = buffer[0] & 0xFF;
            // The position of the highest set bit gives the encoded length.
            int detected = -1;
            for (int i = 0; i < LENGTH_MASKS.length; i++) {
                if ((first & LENGTH_MASKS[i]) != 0) {
                    detected = i + 1;
                    break;
                }
            }
            this.length = detected;
            if (length == -1) {
                // Only a first byte of zero reaches this point, since any nonzero byte has some
                // set bit.
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }
        // Returns -2 when the marked length is above maxLength. state is reset, and the remaining
        // bytes are not read.
        if (length > maxLength) {
            state = 0;
            return -2;
        }
        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        state = 0;
        return decodeVarint(length, applyMask, buffer);
    }
}
