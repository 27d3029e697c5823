package com.jalnoren.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's registry of plug-ins by name.
 */
public enum PluginUtil {
    INSTANCE;

    private final Map<String, Object> plugins = new ConcurrentHashMap<>();

    /**
     * What the host calls when it loads a plug-in.
     */
    public void addPlugin(String name, Object plugin) {
        plugins.put(name, plugin);
    }

    public Object getPlugin(String name) {
        return plugins.get(name);
    }
}
