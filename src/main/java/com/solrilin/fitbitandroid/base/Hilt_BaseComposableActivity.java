/*
 * Gives an activity its own dependency component and fills BaseComposableActivity's preference and
 * helper fields from the application component as soon as a context exists. One lazily created
 * component manager is shared by generatedComponent, inject and the saved-state setup in onCreate.
 * onDestroy clears the holder that onCreate fetched, and the view-model factory is routed through
 * the component.
 */
package com.solrilin.fitbitandroid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.solrilin.fitbitandroid.data.AppPreference;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ActivityComponent;
import unnamed.AppComponent;
import unnamed.LuckyDSHelper;

public abstract class Hilt_BaseComposableActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BaseComposableActivity() {
        // Running injection when the context becomes available fills the fields during the
        // activity's own setup, before subclass code placed after super.onCreate can read them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                Hilt_BaseComposableActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check, under the lock, stops two threads that both saw null from
                // each creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag turns later calls into no-ops, so the provider lookups run once per activity
        // instance.
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            BaseComposableActivity activity = (BaseComposableActivity) this;
            AppComponent appComponent = ((ActivityComponent) component).appComponent;
            activity.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
            activity.luckyDSHelper = (LuckyDSHelper) appComponent.luckyDSHelperProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a component manager in the application no holder is fetched and
        // savedStateHandleHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder contextHolder = this.savedStateHandleHolder;
        if (contextHolder != null) {
            contextHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models the component knows come from it; any other request falls back to the
        // superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
