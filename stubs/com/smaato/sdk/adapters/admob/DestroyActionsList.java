// Stand-in for the Smaato AdMob adapter library (com.smaato.sdk.adapters.admob), not served by the
// registry; the sources hold part of it, this file one of the classes they call that is missing.
// Keeps the destroy actions of the loaded adapter ads and runs them all at once.
package com.smaato.sdk.adapters.admob;

import java.util.ArrayList;
import java.util.List;

public final class DestroyActionsList {
    private static final List<Runnable> ACTIONS = new ArrayList<>();

    private DestroyActionsList() {}

    public static synchronized void add(Runnable action) { ACTIONS.add(action); }

    public static void destroy() {
        List<Runnable> copy;
        synchronized (DestroyActionsList.class) {
            copy = new ArrayList<>(ACTIONS);
            ACTIONS.clear();
        }
        for (Runnable r : copy) r.run();
    }
}
