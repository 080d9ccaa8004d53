/*
 * Keeps the host's visible flag matching its animator: true only when progress is exactly 1.0F,
 * and the holder is invalidated only when the flag changes, so repeated calls in the same state do
 * nothing.
 */
package unnamed;

public final class AnimatedHolderCallback implements AnimationProgressCallback {
   public final AnimatedHolder host;

   public AnimatedHolderCallback(AnimatedHolder host) {
      this.host = host;
   }

   @Override
   public final void refreshVisibility() {
      AnimatedHolder host = this.host;
      boolean visible;
      if (host.animator.getProgress() == 1.0F) {
         visible = true;
      } else {
         visible = false;
      }

      if (visible != host.visible) {
         host.visible = visible;
         host.holder.invalidateSelf();
      }
   }
}
