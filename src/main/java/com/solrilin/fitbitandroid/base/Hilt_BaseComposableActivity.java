package com.solrilin.fitbitandroid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.solrilin.fitbitandroid.data.AppPreference;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityComponentManager;
import unnamed.AppComponent;
import unnamed.ComposeUtils;
import unnamed.ContextHolder;
import unnamed.GeneratedComponentHolder;
import unnamed.LuckyDSHelper;
import unnamed.ViewModelFactory3;

/**
 * Field injection for BaseComposableActivity. Only that class may extend this, because inject
 * casts this to it.
 */
public abstract class Hilt_BaseComposableActivity extends AppCompatActivity implements GeneratedComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextHolder savedStateHandleHolder;

    public Hilt_BaseComposableActivity() {
        // Injection waits until a context is available, which happens inside super.onCreate.
        // Subclasses can use the fields once super.onCreate has returned.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                Hilt_BaseComposableActivity.this.inject();
            }
        });
    }

    @Override
    public final Object i0() {
        return getComponentManager().i0();
    }

    /**
     * Double-checked locking builds one manager even on racing first calls. The volatile field
     * lets other threads see it fully built.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Only the first call injects, so a second context event does not replace the fields.
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) i0();
            BaseComposableActivity activity = (BaseComposableActivity) this;
            AppComponent appComponent = ((ActivityComponentImpl) component).appComponent;
            activity.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
            activity.luckyDSHelper = (LuckyDSHelper) appComponent.luckyDSHelperProvider.get();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is a component holder. Otherwise the
        // field stays null.
        if (getApplication() instanceof GeneratedComponentHolder) {
            ContextHolder holder = getComponentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.q()) {
                this.savedStateHandleHolder.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ContextHolder contextHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder setup. Clearing the stored extras stops the holder
        // keeping them after this activity is destroyed.
        if (contextHolder != null) {
            contextHolder.b = null;
        }
    }

    @Override
    public final ViewModelFactory3 getDefaultViewModelProviderFactory() {
        return ComposeUtils.t(this, super.getDefaultViewModelProviderFactory());
    }
}
