// Stand-in for SmartRefreshLayout 1.0.x: footer.ClassicsFooter, a text line with a round marker shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Always shows the fixed text set below, unlike the library's footer, whose text and arrow or
 * spinner follow the loading state.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private GradientDrawable marker;

    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding / 2);
    }

    /** Size in dp of the round marker drawn left of the text. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        marker = new GradientDrawable();
        marker.setShape(GradientDrawable.OVAL);
        marker.setColor(getCurrentTextColor());
        marker.setBounds(0, 0, px, px);
        setCompoundDrawables(marker, null, null, null);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
            if (marker != null) {
                marker.setColor(colors[1]);
            }
        }
    }
}
