package app.media.avi;

import app.media.extractor.SeekEntry;
import app.media.extractor.SeekPair;
import app.media.extractor.TrackSink;
import app.media.util.Diagnostics;
import app.media.util.MediaUtil;

import java.math.RoundingMode;

/**
 * Chunk and key-frame index for one AVI stream. Seeking uses it to map a time to a file position.
 */
public final class ChunkIndex {
    public int chunkCount;
    public int startFrame;
    public int endFrame;
    public int currentChunk;
    public int keyFrameCount;
    public final StreamHeader streamHeader;
    public final int chunkId;
    public final long durationUs;
    public final TrackSink trackOutput;
    public final int alternativeChunkId;
    public long lastPosition;
    public long[] offsets;
    public int[] keyFrameIndices;
    public int streamLength;

    public ChunkIndex(int trackId, StreamHeader streamHeader, TrackSink trackOutput) {
        this.streamHeader = streamHeader;
        int trackType = streamHeader.getTrackType();
        int length = streamHeader.length;
        Diagnostics.checkArgument(trackType == 1 || trackType == 2);
        // "##dc" for video, "##wb" for audio
        int fccKey = trackType == 2 ? 1667497984 : 1651965952;
        int tens = trackId / 10;
        // Stream number as two ASCII digits, tens first
        int streamDigits = trackId % 10 + 48 << 8 | tens + 48;
        this.chunkId = fccKey | streamDigits;
        long scaleUs = streamHeader.scale * 1000000L;
        long rate = streamHeader.rate;
        // Stream length in units of scale/rate seconds. For example, length 300, scale 1 and rate
        // 30 give 10,000,000 µs.
        this.durationUs = MediaUtil.scaleLargeValue(length, scaleUs, rate, RoundingMode.DOWN);
        this.trackOutput = trackOutput;
        // "##db" for video, none for audio
        this.alternativeChunkId = trackType == 2 ? streamDigits | 0x62640000 : -1;
        this.lastPosition = -1L;
        this.offsets = new long[512];
        this.keyFrameIndices = new int[512];
        this.streamLength = length;
    }

    public final SeekEntry seekEntryAt(int index) {
        long frame = keyFrameIndices[index];
        // The per-frame duration is truncated before it is multiplied. With 10,000,000 µs over 300
        // frames, frame 30 maps to 33,333 × 30 = 999,990 µs. A streamLength of 0 throws.
        long timeUs = durationUs * 1 / streamLength * frame;
        long position = offsets[index];
        return new SeekEntry(timeUs, position);
    }

    public final SeekPair seekPairFor(long timeUs) {
        // With no key frames, seeking falls back to lastPosition at time 0. lastPosition stays -1
        // until it is set.
        if (keyFrameCount == 0) {
            return new SeekPair(new SeekEntry(0L, this.lastPosition));
        }
        // This uses the same truncated per-frame duration as seekEntryAt, so times and frames map
        // to each other the same way in both.
        int frame = (int) (timeUs / (durationUs * 1 / streamLength));
        int index = MediaUtil.binarySearchFloor(keyFrameIndices, frame, true, true);
        // An exact key-frame hit needs one entry. Otherwise the target is bracketed with the
        // following entry when that entry lies within the array.
        if (keyFrameIndices[index] == frame) {
            return new SeekPair(seekEntryAt(index));
        }
        SeekEntry before = seekEntryAt(index);
        int next = index + 1;
        if (next < offsets.length) {
            return new SeekPair(before, seekEntryAt(next));
        }
        return new SeekPair(before);
    }
}
