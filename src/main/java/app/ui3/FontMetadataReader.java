/*
 * Scans a big-endian font table directory for one table tag, then scans that table's data map for
 * either of two tags. It returns an N1.b_2 set up over the little-endian payload found there, and
 * throws IOException when either search misses.
 */
package app.ui3;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class FontMetadataReader {
    private static final int TABLE_TAG_METADATA = 1835365473;

    public static N1.b_2 readMetadata(MappedByteBuffer fontBuffer) throws IOException {
        // duplicate() shares content but keeps its own position and byte order, so the caller's
        // buffer never moves.
        ByteBuffer buffer = fontBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // The first 4 bytes are skipped before this read. The count is read as unsigned, and a
        // count over 100 is refused.
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        long metaStart = -1L;
        // Each directory entry is 16 bytes: the tag, 4 skipped bytes, an unsigned offset and 4
        // more skipped bytes.
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            long entryStart = buffer.getInt() & 4294967295L;
            ((Buffer) buffer).position(buffer.position() + 4);
            if (TABLE_TAG_METADATA == tag) {
                metaStart = entryStart;
                break;
            }
        }
        // Moves to the absolute position metaStart, skips 12 header bytes, then reads an unsigned
        // entry count.
        if (metaStart != -1L) {
            ((Buffer) buffer).position(buffer.position() + (int) (metaStart - buffer.position()));
            ((Buffer) buffer).position(buffer.position() + 12);
            long dataMapCount = buffer.getInt() & 4294967295L;
            // Each map entry is three ints, and the third is discarded. Offsets are relative to
            // metaStart.
            for (int i = 0; i < dataMapCount; i++) {
                int tag = buffer.getInt();
                long dataEntryStart = buffer.getInt() & 4294967295L;
                buffer.getInt();
                if (1164798569 != tag && 1701669481 != tag) {
                    continue;
                }
                ((Buffer) buffer).position((int) (dataEntryStart + metaStart));
                N1.b_2 metadata = new N1.b_2();
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // Example: a position of 1000 with rootOffset 16 gives a = 1016. If the int stored
                // there is 8, then c = 1008 and d is the short at 1008.
                int rootOffset = buffer.getInt(buffer.position());
                int tablePosition = buffer.position() + rootOffset;
                metadata.b = buffer;
                metadata.a = tablePosition;
                int vtableStart = metadata.c = tablePosition - buffer.getInt(tablePosition);
                metadata.d = metadata.b.getShort(vtableStart);
                return metadata;
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
