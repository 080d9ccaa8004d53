package com.solrilin.fitbitandroid.ui.splash;

import android.app.Activity;
import android.os.Bundle;

import com.solrilin.fitbitandroid.base.BaseFadeInOutActivity;

import unnamed.ActivityComponentManager;
import unnamed.ComposeUtils;
import unnamed.ContextAvailableListener;
import unnamed.ContextHolder;
import unnamed.GeneratedComponentHolder;
import unnamed.ViewBinding;
import unnamed.ViewModelFactory3;

/**
 * Base for SplashActivity. Owns the activity component manager and hands view-model creation
 * extras to the context holder.
 */
public abstract class Hilt_SplashActivity<T extends ViewBinding> extends BaseFadeInOutActivity<T> implements GeneratedComponentHolder {
    public ContextHolder viewModelComponentHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SplashActivity() {
        // Registered in the constructor so the listener is in place before a context becomes
        // available.
        this.addOnContextAvailableListener(new ContextAvailableListener(21, (SplashActivity) this));
    }

    @Override
    public final ViewModelFactory3 getDefaultViewModelProviderFactory() {
        return ComposeUtils.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies only when the application holds a component. Otherwise viewModelComponentHolder
        // stays null and onDestroy has nothing to clear.
        if (this.getApplication() instanceof GeneratedComponentHolder) {
            ContextHolder contextHolder = this.getActivityComponentManager().getContextHolder();
            this.viewModelComponentHolder = contextHolder;
            // Extras are filled only when the holder asks for them.
            if (contextHolder.needsExtras()) {
                this.viewModelComponentHolder.extras = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContextHolder viewModelComponentHolder = this.viewModelComponentHolder;
        if (viewModelComponentHolder != null) {
            // Cleared on destroy so the holder keeps no extras from a finished activity.
            viewModelComponentHolder.extras = null;
        }

    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked on a volatile field, so only one manager is built per activity.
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
