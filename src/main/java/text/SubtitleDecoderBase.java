/*
 * Base for decoders that turn the first length bytes of data into a DecodedSubtitle.
 */
package text;

public abstract class SubtitleDecoderBase {
    public abstract DecodedSubtitle decode(int length, boolean reset, byte[] data);
}
