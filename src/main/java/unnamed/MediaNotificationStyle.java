/*
 * Applies a platform media notification style: the builder's Notification.Builder gets a new media
 * style filled with compactViewIndices and sessionToken, both read when applyToBuilder runs.
 */
package unnamed;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaNotificationStyle extends NotificationStyle {

    public int[] compactViewIndices;

    public MediaSessionCompat.Token sessionToken;

    @Override
    public final void applyToBuilder(ProgressDao builder) {
        MediaStyleHelper.setStyle(
            (Notification.Builder) builder.notificationBuilder,
            MediaStyleHelper.fillMediaStyle(MediaStyleHelper.createMediaStyle(), compactViewIndices, sessionToken)
        );
    }
}
