package app.media.avi;

public final class StreamFormatChunk implements ChunkBox {
    public final androidx.media3.common.b_2 format;

    public StreamFormatChunk(androidx.media3.common.b_2 format) {
        this.format = format;
    }

    @Override // app.media.avi.ChunkBox
    public final int getType() {
        // This type id matches the one TrackListBox.parse decodes this chunk from.
        return 1718776947;
    }
}
