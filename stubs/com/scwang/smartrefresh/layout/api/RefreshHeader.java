// Stand-in for SmartRefreshLayout 1.0.x: api.RefreshHeader, the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Colours (not resources): the first is the background, the second the text. */
    void setPrimaryColors(int... colors);
}
