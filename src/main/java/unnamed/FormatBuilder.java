/*
 * Mutable set of media format fields that callers fill in one by one. The no-argument constructor
 * seeds defaults, and the int constructor skips them. Most numeric fields start at -1, which acts
 * as the not-set value. subsampleOffsetUs instead starts at Long.MAX_VALUE, and subsampleOffsets
 * starts as an empty list.
 */
package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class FormatBuilder {
    public int accessibilityChannel;
    public int averageBitrate;
    public int channelCount;
    public ColorInfo colorInfo;
    public int cryptoType;
    public int cueReplacementBehavior;
    public DrmInitData drmInitData;
    public int encoderDelay;
    public int encoderPadding;
    public int frameRate;
    public int height;
    public String id;
    public List initializationData;
    public String label;
    public String language;
    public String codecs;
    public String containerMimeType;
    public int maxInputSize;
    public int maxSubLayers;
    public Metadata metadata;
    public int pcmEncoding;
    public float peakBitrate;
    public byte[] projectionData;
    public int rotationDegrees;
    public String sampleMimeType;
    public int sampleRate;
    public int selectionFlags;
    public int roleFlags;
    public float pixelAspectRatio;
    public int stereoMode;
    public long subsampleOffsetUs;
    public ImmutableList subsampleOffsets;
    public int tileCountHorizontal;
    public int tileCountVertical;
    public int width;

    public FormatBuilder() {
        // Starts as an empty list rather than null, so readers need no null check; the int
        // constructor leaves it null instead.
        this.subsampleOffsets = ImmutableList.of();
        this.width = -1;
        this.height = -1;
        this.frameRate = -1;
        this.rotationDegrees = -1;
        // Uses Long.MAX_VALUE as its unset value instead of the -1 that the int fields use.
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.maxInputSize = -1;
        this.averageBitrate = -1;
        this.pixelAspectRatio = -1.0f;
        // Unlike its neighbours, peakBitrate starts at 1.0f rather than -1.
        this.peakBitrate = 1.0f;
        this.sampleRate = -1;
        this.pcmEncoding = -1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.accessibilityChannel = -1;
        // cueReplacementBehavior starts at 1 and stereoMode at 0, so neither uses the -1 unset
        // marker.
        this.cueReplacementBehavior = 1;
        this.maxSubLayers = -1;
        this.tileCountHorizontal = -1;
        this.tileCountVertical = -1;
        this.stereoMode = 0;
    }

    // Leaves every field at its Java default.
    public FormatBuilder(int ignored) {
    }
}
