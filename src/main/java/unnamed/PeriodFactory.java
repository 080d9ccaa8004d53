/*
 * Creates playback periods; overriding the seek-finished hook is optional.
 */
package unnamed;

public interface PeriodFactory {
  PlaybackPeriod createPeriod(PeriodId id, long startPositionUs);
  
  default void onSeekFinished() {
  }
}
