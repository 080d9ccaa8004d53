/*
 * Holds a fixed set of timing, flag, entry and size values, built either from arguments or by
 * reading them from a Parcel in one fixed order.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSegmentInfo {

    public final long timestamp;
    public final boolean hasAudio;
    public final boolean hasVideo;
    public final boolean isLive;
    public final List entries;
    public final long duration;
    public final boolean isSeekable;
    public final long position;
    public final int width;
    public final int height;
    public final int rotation;

    public TrackSegmentInfo(long timestamp, boolean hasAudio, boolean hasVideo, boolean isLive, ArrayList entries, long duration, boolean isSeekable, long position, int width, int height, int rotation) {
        this.timestamp = timestamp;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
        this.isLive = isLive;
        // The wrapper is a read-only view of the caller's list, so changes made later through that
        // list still show here.
        this.entries = Collections.unmodifiableList(entries);
        this.duration = duration;
        this.isSeekable = isSeekable;
        this.position = position;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public TrackSegmentInfo(Parcel parcel) {
        this.timestamp = parcel.readLong();
        // Booleans are stored as single bytes, and only 1 reads as true, so 0, 2 or any other byte
        // reads as false.
        this.hasAudio = parcel.readByte() == 1;
        this.hasVideo = parcel.readByte() == 1;
        this.isLive = parcel.readByte() == 1;
        // The count prefixes that many int-and-long pairs; a count of 0 gives an empty list, and a
        // negative count makes the ArrayList constructor throw.
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i < readInt; i++) {
            arrayList.add(new SegmentEntry(parcel.readInt(), parcel.readLong()));
        }
        this.entries = Collections.unmodifiableList(arrayList);
        this.duration = parcel.readLong();
        this.isSeekable = parcel.readByte() == 1;
        this.position = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.rotation = parcel.readInt();
    }
}
