// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.core.lifecycle;

public abstract class Lifecycle {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public abstract State getCurrentState();
}
