package app.media.avi;

import app.collect.FixedList;
import app.collect.FixedListBuilder;
import app.collect.FixedListIterator;
import app.collect.PlaybackStateHolder;
import app.compose.runtime.LogFormatter;
import app.media.common.FormatBuilder;
import app.media.common.MimeNames;
import app.media.util.ByteReader;
import app.media.util.Diagnostics;
import app.media.util.MediaUtil;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A list chunk that holds its parsed child chunks in file order. Children with unknown ids are
 * skipped and not stored.
 */
public final class TrackListBox implements ChunkBox {
    public final int type;
    public final FixedList tracks;

    public TrackListBox(int type, PlaybackStateHolder tracks) {
        this.type = type;
        this.tracks = tracks;
    }

    /**
     * Reads child chunks until the data runs out or a size is invalid. Bytes after an invalid size
     * are ignored instead of causing a failure.
     */
    public static TrackListBox parse(int type, ByteReader data) {
        FixedListBuilder builder = new FixedListBuilder();
        int endAllowed = data.limit;
        // Holds the track type from the latest stream header in this list, and format chunks are
        // decoded using it. A nested list starts again at -2, so a header and its format must sit
        // in the same list.
        int streamType = -2;
        while (true) {
            // Exactly 8 bytes left would be a header with no body, so the loop also stops there.
            if (data.bytesLeft() <= 8) {
                break;
            }
            int id = data.readLittleEndianInt();
            int size = data.readLittleEndianInt();
            // A negative or overrunning size ends parsing, and the boxes read so far are still
            // returned.
            if (size < 0 || size > data.bytesLeft()) {
                break;
            }
            int chunkEnd = data.position + size;
            // Narrowing the limit keeps child reads inside this chunk. Position and limit are
            // restored at the end of each pass, so a partly read chunk is skipped whole.
            data.setLimit(chunkEnd);
            ChunkBox box = null;
            if (id == 1414744396) {
                // Nested list. Its first int is the list's own type, which is passed on to the
                // child.
                box = parse(data.readLittleEndianInt(), data);
            } else if (id == 1718776947) {
                if (streamType == 2) {
                    data.skipBytes(4);
                    int width = data.readLittleEndianInt();
                    int height = data.readLittleEndianInt();
                    data.skipBytes(4);
                    int compression = data.readLittleEndianInt();
                    String mimeType = null;
                    switch (compression) {
                        case 808802372:
                        case 877677894:
                        case 1145656883:
                        case 1145656920:
                        case 1482049860:
                        case 1684633208:
                        case 2021026148:
                            mimeType = "video/mp4v-es";
                            break;
                        case 826496577:
                        case 828601953:
                        case 875967048:
                            mimeType = "video/avc";
                            break;
                        case 842289229:
                            mimeType = "video/mp42";
                            break;
                        case 859066445:
                            mimeType = "video/mp43";
                            break;
                        case 1196444237:
                        case 1735420525:
                            mimeType = "video/mjpeg";
                            break;
                    }
                    // An unknown code leaves box null, so no format chunk is added and findChunk
                    // returns null for it.
                    if (mimeType == null) {
                        LogFormatter.logValue(compression, "Ignoring track with unsupported compression ", "StreamFormatChunk");
                    } else {
                        FormatBuilder builder2 = new FormatBuilder();
                        builder2.width = width;
                        builder2.height = height;
                        builder2.sampleMimeType = MimeNames.normalize(mimeType);
                        box = new StreamFormatChunk(new androidx.media3.common.b_2(builder2));
                    }
                } else if (streamType == 1) {
                    int formatTag = data.readLittleEndianUnsignedShort();
                    String mimeType2 = null;
                    switch (formatTag) {
                        case 1:
                            mimeType2 = "audio/raw";
                            break;
                        case 85:
                            mimeType2 = "audio/mpeg";
                            break;
                        case 255:
                            mimeType2 = "audio/mp4a-latm";
                            break;
                        case 8192:
                            mimeType2 = "audio/ac3";
                            break;
                        case 8193:
                            mimeType2 = "audio/vnd.dts";
                            break;
                    }
                    if (mimeType2 == null) {
                        LogFormatter.logValue(formatTag, "Ignoring track with unsupported format tag ", "StreamFormatChunk");
                    } else {
                        int channelCount = data.readLittleEndianUnsignedShort();
                        int sampleRate = data.readLittleEndianInt();
                        data.skipBytes(6);
                        int bitsPerSample = data.readLittleEndianUnsignedShort();
                        int pcmEncoding = MediaUtil.pcmEncodingFor(bitsPerSample, ByteOrder.LITTLE_ENDIAN);
                        int initializationDataSize = 0;
                        // The extra-data length field is optional. Without it, no initialization
                        // data is read.
                        if (data.bytesLeft() > 0) {
                            initializationDataSize = data.readLittleEndianUnsignedShort();
                        }
                        FormatBuilder builder3 = new FormatBuilder();
                        builder3.sampleMimeType = MimeNames.normalize(mimeType2);
                        builder3.channelCount = channelCount;
                        builder3.sampleRate = sampleRate;
                        // A zero result from pcmEncodingFor is not applied, so the builder keeps
                        // its own value.
                        if (mimeType2.equals("audio/raw") && pcmEncoding != 0) {
                            builder3.pcmEncoding = pcmEncoding;
                        }
                        // Initialization data is kept only for mp4a-latm. For other tags, any
                        // trailing bytes are skipped by the position reset.
                        if (mimeType2.equals("audio/mp4a-latm") && initializationDataSize > 0) {
                            byte[] initializationData = new byte[initializationDataSize];
                            data.readBytes(0, initializationData, initializationDataSize);
                            builder3.initializationData = FixedList.of(initializationData);
                        }
                        box = new StreamFormatChunk(new androidx.media3.common.b_2(builder3));
                    }
                } else {
                    Diagnostics.warn("StreamFormatChunk", "Ignoring strf box for unsupported track type: " + MediaUtil.trackTypeName(streamType));
                }
            } else if (id == 1751742049) {
                int microSecPerFrame = data.readLittleEndianInt();
                data.skipBytes(8);
                // Flags: read and discarded only to move past the field.
                data.readLittleEndianInt();
                int totalFrameCount = data.readLittleEndianInt();
                data.skipBytes(4);
                int streamCount = data.readLittleEndianInt();
                data.skipBytes(12);
                box = new MainHeader(microSecPerFrame, totalFrameCount, streamCount);
            } else if (id == 1752331379) {
                int fcc = data.readLittleEndianInt();
                data.skipBytes(12);
                // Read and discarded only to move past the field.
                data.readLittleEndianInt();
                int scale = data.readLittleEndianInt();
                int rate = data.readLittleEndianInt();
                data.skipBytes(4);
                int length = data.readLittleEndianInt();
                int suggestedBufferSize = data.readLittleEndianInt();
                data.skipBytes(4);
                int quality = data.readLittleEndianInt();
                box = new StreamHeader(fcc, scale, rate, length, suggestedBufferSize, quality);
            } else if (id == 1852994675) {
                // The text runs to the end of the chunk, because the limit was set to chunkEnd.
                box = new TextChunk(data.readString(data.bytesLeft(), StandardCharsets.UTF_8));
            }
            if (box != null) {
                // Only stream headers change streamType, and the change affects only the chunks
                // after them.
                if (box.getType() == 1752331379) {
                    streamType = ((StreamHeader) box).getTrackType();
                }
                builder.add(box);
            }
            data.setPosition(chunkEnd);
            data.setLimit(endAllowed);
        }
        return new TrackListBox(type, builder.build());
    }

    /**
     * Returns the first child whose class equals cls exactly, so subclasses do not match. Returns
     * null when nothing matches.
     */
    public final ChunkBox findChunk(Class cls) {
        FixedListIterator it = this.tracks.listIterator(0);
        while (it.hasNext()) {
            ChunkBox track = (ChunkBox) it.next();
            if (track.getClass() == cls) {
                return track;
            }
        }
        return null;
    }

    @Override // app.media.avi.ChunkBox
    public final int getType() {
        return this.type;
    }
}
