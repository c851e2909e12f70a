package app.media.avi;

public final class TextChunk implements ChunkBox {
    public final String text;

    public TextChunk(String text) {
        this.text = text;
    }

    @Override // app.media.avi.ChunkBox
    public final int getType() {
        // This type id matches the one TrackListBox.parse reads text chunks from.
        return 1852994675;
    }
}
