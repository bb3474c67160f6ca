// Stand-in for SmartRefreshLayout 1.0.x: api.RefreshFooter, the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Colours (not resources): the first is the background, the second the text. */
    void setPrimaryColors(int... colors);
}
