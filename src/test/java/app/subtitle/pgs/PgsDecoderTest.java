/*
 * Builds subtitle packets from segments and decodes them both raw and zlib-compressed, checking
 * the one bitmap cue's pixels and geometry. A length that cuts a segment short, or a packet
 * without a palette segment, must give an empty cue list.
 */
package app.subtitle.pgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cues.CueListSubtitle;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import text.SubtitleCue;

/**
 * Robolectric supplies a working Bitmap, which plain JVM tests lack.
 */
@RunWith(RobolectricTestRunner.class)
public class PgsDecoderTest {
    // palette: 1 grey, 2 white; a 2x2 object: a run of two greys, then two whites; 400x200 plane, at 100,50
    static final byte[] PALETTE = segment(0x14, 0, 0, 1, 128, 128, 128, 255, 2, 255, 128, 128, 255);
    static final byte[] OBJECT = segment(0x15, 0, 1, 0, 0x80, 0, 0, 13, 0, 2, 0, 2, 0, 0x82, 1, 0, 0, 2, 2, 0, 0);
    static final byte[] PRESENTATION = segment(0x16, 1, 144, 0, 200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 0, 50);
    static final byte[] END = segment(0x80);

    /**
     * A segment is its type byte, then the body length as two big-endian bytes, then the body. END
     * is just the three bytes 0x80, 0, 0.
     */
    static byte[] segment(int type, int... body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(body.length >> 8);
        out.write(body.length);
        for (int b : body) {
            out.write(b);
        }
        return out.toByteArray();
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static List cues(byte[] data, int length) {
        // reset is false, and the decoder is expected to read only the first length bytes of data.
        return ((CueListSubtitle) new PgsDecoder().decode(length, false, data)).cues;
    }

    static void assertOneCue(List cues) {
        assertEquals(1, cues.size());
        SubtitleCue cue = (SubtitleCue) cues.get(0);
        assertEquals(2, cue.bitmap.getWidth());
        assertEquals(2, cue.bitmap.getHeight());
        // Pixel (1, 0) lies in the first row's run of greys, and pixel (0, 1) in the second row's
        // whites.
        assertEquals(0xFF808080, cue.bitmap.getPixel(1, 0));
        assertEquals(0xFFFFFFFF, cue.bitmap.getPixel(0, 1));
        assertEquals(0.25f, cue.position, 0);
        assertEquals(0.25f, cue.line, 0);
        assertEquals(0.005f, cue.size, 0);
        assertEquals(0.01f, cue.bitmapHeight, 0);
    }

    @Test
    public void packetGivesOneBitmapCue() {
        byte[] packet = join(PALETTE, OBJECT, PRESENTATION, END);
        assertOneCue(cues(packet, packet.length));
    }

    @Test
    public void zlibPacketGivesTheSameCue() {
        Deflater deflater = new Deflater();
        deflater.setInput(join(PALETTE, OBJECT, PRESENTATION, END));
        deflater.finish();
        // Deflater's default output is zlib format. deflate returns the compressed length, which
        // becomes the packet length.
        byte[] packed = new byte[256];
        assertOneCue(cues(packed, deflater.deflate(packed)));
    }

    @Test
    public void segmentPastTheDataOrNoPaletteGivesNoCue() {
        byte[] packet = join(PALETTE, OBJECT, PRESENTATION, END);
        // END is three bytes long, so dropping four bytes cuts the last byte of PRESENTATION, and
        // its declared length runs past the data.
        assertTrue(cues(packet, packet.length - 4).isEmpty());
        byte[] noPalette = join(OBJECT, PRESENTATION, END);
        assertTrue(cues(noPalette, noPalette.length).isEmpty());
    }
}
