/*
 * Sets the static field named instance of the given class to null by reflection; a class without
 * that field throws NoSuchFieldException.
 */
package com.jalnoren.plugin;

import java.lang.reflect.Field;

/**
 * The plug-ins' singletons outlive one Robolectric test: each test starts from a new one.
 */
public final class Singletons {
    public static void reset(Class<?> type) throws ReflectiveOperationException {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
