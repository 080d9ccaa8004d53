package com.solrilin.fitbitandroid;

import co.solvaza.library.views.BaseApplication;

import com.solrilin.fitbitandroid.data.AppPreference;
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager;

import unnamed.AppComponent;
import unnamed.ComponentManager;
import unnamed.DatabaseWrapperFactory;
import unnamed.GeneratedComponent;
import unnamed.GeneratedComponentHolder;
import unnamed.cp0;
import unnamed.h10;
import unnamed.n50;
import unnamed.rd5;
import unnamed.vl0;
import unnamed.wb5;
import unnamed.wy5;

/**
 * Field injection for MyApplication. Only MyApplication may extend this class, because onCreate
 * casts this to it.
 */
public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponentHolder {
    public final ComponentManager componentManager = new ComponentManager(new DatabaseWrapperFactory(this, 10));
    public boolean injected = false;

    @Override
    public final Object i0() {
        return componentManager.i0();
    }

    @Override
    public void onCreate() {
        // The flag makes a repeated onCreate skip injection, so each field is assigned once per
        // instance.
        if (!injected) {
            injected = true;
            GeneratedComponent component = (GeneratedComponent) componentManager.i0();
            MyApplication application = (MyApplication) this;
            AppComponent appComponent = (AppComponent) component;
            application.r = (vl0) appComponent.h.get();
            application.appPreference = (AppPreference) appComponent.appPreferenceProvider.get();
            application.t = (n50) appComponent.i.get();
            application.u = (rd5) appComponent.j.get();
            // Resolved for its side effects only; the instance is not kept.
            h10 dependency = (h10) appComponent.k.get();
            application.directStoreAtLaunchManager =
                    (DirectStoreAtLaunchManager) appComponent.directStoreAtLaunchManagerProvider.get();
            application.w = (wy5) appComponent.m.get();
            application.x = (cp0) appComponent.n.get();
            application.y = (wb5) appComponent.o.get();
        }
        // Fields are assigned before super.onCreate, so they are already set when the base
        // application's onCreate runs.
        super.onCreate();
    }
}
