/*
 * A DecodedSubtitle that holds a type code and an untyped list of cues. PgsDecoderTest reads
 * SubtitleCue objects from it.
 */
package cues;

import java.util.List;

import text.DecodedSubtitle;

public final class CueListSubtitle implements DecodedSubtitle {
    public final int type;
    public final List cues;

    public CueListSubtitle(int type, List cues) {
        this.type = type;
        this.cues = cues;
    }
}
