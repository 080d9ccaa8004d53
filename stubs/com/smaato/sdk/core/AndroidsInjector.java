// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
// Fills the static @Inject Logger fields of a class with the SDK's logger.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.diinjection.Inject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class AndroidsInjector {
    private AndroidsInjector() {}

    public static void injectStatic(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.isAnnotationPresent(Inject.class) && f.getType() == Logger.class) {
                try {
                    f.setAccessible(true);
                    f.set(null, Logger.DEFAULT);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }
}
