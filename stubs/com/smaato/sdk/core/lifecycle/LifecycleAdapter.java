// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry. A lifecycle driven by its owner's calls.
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter extends Lifecycle {
    private final Object owner;
    private State state = State.CREATED;

    public LifecycleAdapter(Object owner) { this.owner = owner; }

    public Object getOwner() { return owner; }

    @Override
    public State getCurrentState() { return state; }

    public void onStart() { state = State.STARTED; }

    public void onResume() { state = State.RESUMED; }

    public void onPause() { state = State.STARTED; }

    public void onStop() { state = State.CREATED; }

    public void onDestroy() { state = State.DESTROYED; }
}
