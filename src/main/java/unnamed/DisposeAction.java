/*
 * Implements disposal for twelve kinds of target behind one DisposeHandle: the constructor stores
 * an object and a kind code, and dispose() casts the object to the type that code expects and
 * releases it. Kinds 0 to 10 have their own steps, and every other code is treated as a
 * Subscription. A target whose type does not match its kind fails with ClassCastException when
 * dispose runs, not at construction.
 */
package unnamed;

public final class DisposeAction implements DisposeHandle {
  public final int kind;
  public final Object target;
  public DisposeAction(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void dispose() {
    switch (this.kind) {
      case 0:
        LauncherHolder holder = (LauncherHolder) this.target;
        ResultLauncher launcher = holder.launcher;
        // Kind 0 needs the launcher to exist, so disposing before it is set throws instead of
        // silently doing nothing.
        if (launcher != null) {
          launcher.unregister();
        } else {
          throw new IllegalStateException("Launcher has not been initialized");
        }
        return;
      case 1:
        ClipModifier clipVar = (ClipModifier) this.target;
        clipVar.onDispose.invoke();
        return;
      case 2:
        ComposeDialog fullScreenStateStub = (ComposeDialog) this.target;
        fullScreenStateStub.dismiss();
        fullScreenStateStub.content.release();
        return;
      case 3:
        OverlayLayout statusBarEffect = (OverlayLayout) this.target;
        statusBarEffect.disposeComposition();
        ViewTreeHelper.setTreeOwner(statusBarEffect, null);
        statusBarEffect.windowManager.removeViewImmediate(statusBarEffect);
        return;
      case 4:
        Registration registration = (Registration) this.target;
        registration.remove();
        return;
      case 5:
        ModifierSource modifierSource = (ModifierSource) this.target;
        CancellableTask pendingTask = modifierSource.pendingTask;
        // With no pending task there is nothing to cancel and disposal does nothing; a present
        // task is cancelled with a null cause.
        if (pendingTask != null) {
          pendingTask.cancel(null);
        }
        return;
      case 6:
        SnapshotObserver observer = (SnapshotObserver) this.target;
        observer.stop();
        return;
      case 7:
        NodeHolder nodeHolder = (NodeHolder) this.target;
        nodeHolder.node = null;
        return;
      case 8:
        CallbackHolder callbackHolder = (CallbackHolder) this.target;
        callbackHolder.callback = null;
        return;
      case 9:
        ScopeStack stack = (ScopeStack) this.target;
        // The size is read once, so the loop pops exactly that many entries, and a size of 0 pops
        // nothing.
        int size = stack.size();
        for (int i = 0; i < size; i++) {
          stack.pop();
        }
        return;
      case 10:
        PopupLayout popupLayout = (PopupLayout) this.target;
        popupLayout.disposeComposition();
        ViewTreeHelper.setTreeOwner(popupLayout, null);
        AnimationHelper2.setTreeState(popupLayout, null);
        popupLayout.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(popupLayout);
        popupLayout.windowManager.removeViewImmediate(popupLayout);
        return;
      default:
        Subscription subscription = (Subscription) this.target;
        subscription.remove();
        return;
    }
  }
}
