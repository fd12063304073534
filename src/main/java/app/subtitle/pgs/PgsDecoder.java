/*
 * Decodes a buffer of PGS bitmap subtitle segments into a list of bitmap cues. Input that starts
 * with a zlib header byte is inflated first, then read as segments made of a one-byte type and a
 * two-byte length. Palette, bitmap and plane/position segments fill the shared SegmentState, and
 * an end segment turns that state into one cue and clears it. The state is reset at the start of
 * every decode call, so a display set must be complete within one buffer.
 */
package app.subtitle.pgs;

import android.graphics.Bitmap;
import android.graphics.Color;

import cues.CueListSubtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import media.ByteReader;
import media.MediaUtil;

import text.DecodedSubtitle;
import text.SubtitleCue;
import text.SubtitleDecoderBase;

public final class PgsDecoder extends SubtitleDecoderBase {
    public final ByteReader buffer = new ByteReader();
    public final ByteReader inflatedBuffer = new ByteReader();
    public final SegmentState paletteState = new SegmentState();
    /**
     * Created on the first compressed input and reused by later calls.
     */
    public Inflater inflater;

    @Override // text.SubtitleDecoderBase
    public final DecodedSubtitle decode(int offset, boolean reset, byte[] data) {
        // The second argument of setData acts as the limit, as the inflated case below shows with
        // inflatedBuffer.limit, so offset counts the valid bytes of data.
        buffer.setData(data, offset);
        // a leading 0x78 byte marks zlib-compressed data
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position] & 255) == 120) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            // If inflation fails, the original bytes are parsed as they are.
            if (MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
                buffer.setData(inflatedBuffer.data, inflatedBuffer.limit);
            }
        }
        SegmentState state = paletteState;
        // Reset so that a partial set left from an earlier call never mixes with this one.
        state.planeWidth = 0;
        int[] palette = state.palette;
        ByteReader bitmapData = state.bitmapData;
        state.planeHeight = 0;
        state.bitmapX = 0;
        state.bitmapY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        bitmapData.reset(0);
        state.paletteSet = false;
        ArrayList cues = new ArrayList();
        // Three bytes is the smallest segment header: one type byte plus a two-byte length.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int segmentType = buffer.readUnsignedByte();
            int segmentLength = buffer.readUnsignedShort();
            int segmentEnd = buffer.position + segmentLength;
            SubtitleCue cue = null;
            // A segment running past the limit means truncated input: the reader jumps to the end,
            // the loop condition fails and parsing stops.
            if (segmentEnd > limit) {
                buffer.setPosition(limit);
            } else {
                if (segmentType != 128) {
                    switch (segmentType) {
                        case 20:
                            // palette entries given as YCbCr plus alpha
                            if (segmentLength % 5 == 2) {
                                // Two leading bytes come before the 5-byte entries, hence the
                                // remainder-2 check; a length of 12 gives 12 / 5 = 2 entries.
                                buffer.skipBytes(2);
                                // Indices not set by this segment stay 0, which is fully
                                // transparent.
                                Arrays.fill(palette, 0);
                                int entryCount = segmentLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int cr = buffer.readUnsignedByte();
                                    int cb = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // YCbCr to RGB with BT.601 coefficients, each channel clamped
                                    // to 0..255 and packed as ARGB; luma 128, Cr 128, Cb 128 and
                                    // alpha 255 give offsets of 0 and the grey 0xFF808080.
                                    palette[index] = (MediaUtil.constrain((int) ((1.402d * crOffset) + y), 0, 255) << 16) | (alpha << 24) | (MediaUtil.constrain((int) ((y - (0.34414d * cbOffset)) - (0.71414d * crOffset)), 0, 255) << 8) | MediaUtil.constrain((int) ((cbOffset * 1.772d) + y), 0, 255);
                                }
                                state.paletteSet = true;
                                break;
                            }
                            break;
                        case 21:
                            // bitmap data, possibly split over several segments
                            if (segmentLength >= 4) {
                                // A flags byte with bit 0x80 starts a new object whose 24-bit size
                                // includes 4 bytes of width and height, so pixel data is size - 4
                                // bytes. The header then takes 3 + 1 + 3 + 2 + 2 = 11 bytes, and a
                                // 111-byte first fragment copies 100 bytes.
                                buffer.skipBytes(3);
                                int remaining = segmentLength - 4;
                                int objectSize;
                                if ((buffer.readUnsignedByte() & 128) != 0) {
                                    // A first fragment needs 7 more bytes for size, width and
                                    // height; a size under 4 leaves no room for the dimensions, so
                                    // the segment is ignored.
                                    if (remaining < 7 || (objectSize = buffer.readUnsignedInt24()) < 4) {
                                        break;
                                    } else {
                                        state.bitmapWidth = buffer.readUnsignedShort();
                                        state.bitmapHeight = buffer.readUnsignedShort();
                                        bitmapData.reset(objectSize - 4);
                                        remaining = segmentLength - 11;
                                    }
                                }
                                // Later fragments append at bitmapData's position, and copying
                                // stops at its limit, so surplus bytes are dropped.
                                int start = bitmapData.position;
                                int end = bitmapData.limit;
                                if (start < end && remaining > 0) {
                                    int count = Math.min(remaining, end - start);
                                    buffer.readBytes(bitmapData.data, start, count);
                                    bitmapData.setPosition(start + count);
                                }
                                break;
                            }
                            break;
                        case 22:
                            // plane size and bitmap position
                            if (segmentLength >= 19) {
                                // Eleven bytes sit between the plane size and the bitmap position,
                                // so the segment needs at least 4 + 11 + 4 = 19 bytes.
                                state.planeWidth = buffer.readUnsignedShort();
                                state.planeHeight = buffer.readUnsignedShort();
                                buffer.skipBytes(11);
                                state.bitmapX = buffer.readUnsignedShort();
                                state.bitmapY = buffer.readUnsignedShort();
                                break;
                            }
                            break;
                    }
                } else {
                    // end of the set: build a cue from the collected state, then reset it
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 && bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && state.paletteSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = state.bitmapWidth * state.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixel = 0;
                        // A non-zero byte is one pixel of that palette colour. A zero byte
                        // introduces flags: bit 0x40 makes the run length 14 bits using the next
                        // byte, and bit 0x80 takes the run colour from a following palette index,
                        // otherwise the run is transparent. For example, bytes 0, 0x85, 3 give 5
                        // pixels of palette[3].
                        while (pixel < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            int next;
                            if (colorIndex != 0) {
                                next = pixel + 1;
                                pixels[pixel] = palette[colorIndex];
                            } else {
                                int flags = bitmapData.readUnsignedByte();
                                if (flags == 0) {
                                    // A flags byte of 0 ends a line and writes nothing; pixel is
                                    // unchanged, so lines are packed back to back.
                                    continue;
                                }
                                // run-length encoded pixels
                                int runLength = (flags & 64) == 0 ? flags & 63 : ((flags & 63) << 8) | bitmapData.readUnsignedByte();
                                // Runs are clamped to the pixel count so a long run cannot write
                                // past the array.
                                next = Math.min(pixel + runLength, pixelCount);
                                Arrays.fill(pixels, pixel, next, (flags & 128) == 0 ? 0 : palette[bitmapData.readUnsignedByte()]);
                            }
                            pixel = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float x = state.bitmapX;
                        float planeWidth = state.planeWidth;
                        float y = state.bitmapY;
                        float planeHeight = state.planeHeight;
                        // The bitmap's position and size are passed as fractions of the plane: a
                        // 400x100 bitmap at (760, 900) in a 1920x1080 plane gives 900/1080 ≈ 0.833
                        // and 760/1920 ≈ 0.396 for its top-left corner, and 400/1920 ≈ 0.208 by
                        // 100/1080 ≈ 0.093 for its size.
                        cue = new SubtitleCue(null, null, null, bitmap, y / planeHeight, 0, 0, x / planeWidth, 0, Integer.MIN_VALUE,
                                -Float.MAX_VALUE, state.bitmapWidth / planeWidth, state.bitmapHeight / planeHeight, false, Color.BLACK, Integer.MIN_VALUE, 0.0F);
                    }
                    // Cleared whether or not a cue was made, so the next set starts empty.
                    state.planeWidth = 0;
                    state.planeHeight = 0;
                    state.bitmapX = 0;
                    state.bitmapY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    bitmapData.reset(0);
                    state.paletteSet = false;
                }
                // Jumping to segmentEnd skips unread or unknown bytes, keeping the reader aligned
                // even when a handler read less than the length.
                buffer.setPosition(segmentEnd);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // The list is unmodifiable, and input with no complete set gives an empty list.
        return new CueListSubtitle(2, Collections.unmodifiableList(cues));
    }
}
