// Stand-in for AutoLayout's config.AutoLayoutConifg (the library's spelling): the process-wide
// scaling setting. This stand-in scales nothing (see AutoUtils), so the setting changes nothing.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure against the whole device screen, status and navigation bars included. */
    public AutoLayoutConifg useDeviceSize() {
        return this;
    }
}
