// Stand-in for AutoLayout's utils.AutoUtils: the library rescales px sizes written for a design
// screen to the device screen. This app's layouts are written in dp/sp, which Android already
// scales, so these calls leave every size as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** Size, padding, margin and text size of the view: left as they are. */
    public static void auto(View view) {
    }

    /** Width and height of the view: left as they are. */
    public static void autoSize(View view) {
    }
}
