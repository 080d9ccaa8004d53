/*
 * Adds Hilt injection and view-model support to the splash activity. The constructor registers a
 * listener for when a context becomes available. onCreate takes a saved-state holder from the
 * lazily created activity component manager, and onDestroy clears that holder. generatedComponent
 * and the view-model factory both go through that same manager.
 */
package com.solrilin.fitbitandroid.ui.splash;

import android.app.Activity;
import android.os.Bundle;

import com.solrilin.fitbitandroid.base.BaseFadeInOutActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ContextAvailableListener;

public abstract class Hilt_SplashActivity<T extends ViewBinding> extends BaseFadeInOutActivity<T> implements GeneratedComponentManager {
    /**
     * Stays null unless the application is itself a GeneratedComponentManager, which is why
     * onDestroy checks for null.
     */
    public SavedStateHandleHolder viewModelComponentHolder;
    /**
     * Volatile so that the unlocked first read in getActivityComponentManager sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SplashActivity() {
        // Registered in the constructor, before onCreate, so the listener is in place when the
        // context becomes available. It is given the int and this activity as shown.
        this.addOnContextAvailableListener(new ContextAvailableListener(21, (SplashActivity) this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application can supply components; otherwise this
        // step is skipped and viewModelComponentHolder remains null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder contextHolder = this.getActivityComponentManager().getSavedStateHandleHolder();
            this.viewModelComponentHolder = contextHolder;
            // An invalid holder gets the activity's default creation extras set.
            if (contextHolder.isInvalid()) {
                this.viewModelComponentHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelComponentHolder = this.viewModelComponentHolder;
        if (viewModelComponentHolder != null) {
            // Clears the holder stored in onCreate; when onCreate skipped it, there is nothing to
            // clear.
            viewModelComponentHolder.clear();
        }

    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking on componentLock creates one ActivityComponentManager and lets
        // later calls skip the lock.
        if (this.activityComponentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.activityComponentManager;
    }
}
