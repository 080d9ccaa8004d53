/*
 * Wires Hilt injection into an abstract view-binding activity based on BaseDirectStore. The
 * constructor hands the binding class to the superclass and registers a ContextAvailableListener.
 * generatedComponent lazily creates a single activity component manager. View models are supplied
 * by a Hilt factory that wraps the superclass's default factory.
 */
package com.solrilin.fitbitandroid.ui.directstore.jun;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.solrilin.fitbitandroid.base.BaseDirectStore;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ContextAvailableListener;

public abstract class Hilt_DirectStoreJunV2Activity<T extends ViewBinding> extends BaseDirectStore<T> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_DirectStoreJunV2Activity(Class<T> clazz) {
        super(clazz);
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after creation the outer check avoids locking, the second check
        // under the lock keeps two racing threads from each making a manager, and volatile ensures
        // others see the completed object.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
