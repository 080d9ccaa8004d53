/*
 * Abstract entry tying a renderer index to one track of a TrackGroup; subclasses report the track
 * type and judge compatibility with another entry.
 */
package unnamed;

public abstract class TrackGroupEntry {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final androidx.media3.common.b format;
    public final int trackIndex;

    public abstract int getTrackType();

    public abstract boolean isCompatibleWith(TrackGroupEntry other);

    public TrackGroupEntry(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The format is looked up eagerly, so an out-of-range trackIndex throws during
        // construction.
        this.format = trackGroup.formats[trackIndex];
    }
}
