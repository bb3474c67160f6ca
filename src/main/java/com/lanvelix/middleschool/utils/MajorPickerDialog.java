/*
 * Shows a bottom popup with one scroll wheel of major names and reports the chosen major's list
 * position as text. setup stores the context, list and callback, then initView builds and shows
 * the popup at once and dims the Activity window. bindPicker then hooks value changes and
 * recolours the divider, and only after that does the wheel get its labels and range. The confirm
 * button closes the popup and passes selectedIndex to the callback; cancel only closes it. The
 * context must be an Activity, because the dimming and the screen-height lookup both cast it.
 */
package com.lanvelix.middleschool.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.callback.ResultCallback;
import com.lanvelix.middleschool.bean.WishSchoolBean;

import java.lang.reflect.Field;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MajorPickerDialog implements  View.OnClickListener, NumberPicker.OnValueChangeListener{
    Context context;
    ResultCallback callback;
    NumberPicker picker;
    PopupWindow popup;
    TextView cancelView;
    TextView sureView;
    List<WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean> majors;

    String[] majorNames;

    /**
     * Zero-based wheel position, which is also the index into majors; it stays 0 until the wheel
     * is moved.
     */
    int selectedIndex;

    public void setup(
            Context context,List<WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean> majors, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.majors = majors;
        initView();
        bindPicker();
        // Labels are copied in list order, so wheel row i always names majors.get(i); majors needs
        // at least one entry, or the range below would end at -1.
        majorNames=new String[majors.size()];
        for (int i = 0; i < majorNames.length; i++) {
            majorNames[i]=majors.get(i).majorName;
        }
        //默认选中第一个专业
        selectedIndex=0;
        // The labels are set before the range is widened, so every value from 0 to length-1 has a
        // label by the time the wheel draws it.
        picker.setDisplayedValues(majorNames);
        picker.setMinValue(0);
        picker.setMaxValue(majorNames.length-1);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_choose_subject, null);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);
        sureView = (TextView) view.findViewById(R.id.tvSure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        picker = (NumberPicker) view.findViewById(R.id.npProvince);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so a
        // value is picked by scrolling, not typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAtLocation(picker, Gravity.BOTTOM, 0, 0);
        } else {
            // From Android N the popup is placed by its top edge, at screen height minus the
            // content's natural height; for example 1920 - 600 = 1320 puts a 600-pixel panel flush
            // with the bottom.
            int height = getScreenHeight() - measureHeight(view);
            popup.showAtLocation(picker, Gravity.NO_GRAVITY, 0, height);
        }
        setWindowAlpha(0.5f);
    }

    public void setWindowAlpha(float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().setAttributes(wl);
    }

    public int getScreenHeight() {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    public int measureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    private void bindPicker() {
        picker.setOnValueChangedListener(this);
        this.tintDivider(picker);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                popup.dismiss();
                break;
            case R.id.tvSure:
                popup.dismiss();
                // The index goes out as decimal text, so the third row gives "2".
                callback.onResult(selectedIndex+"");
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker.getId() == R.id.npProvince) {
            selectedIndex = this.picker.getValue();
        }
    }

    /**
     * 设置分割线的颜色值
     **/
    private void tintDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // NumberPicker's private divider field is found by name. If no field has that name,
            // the loop ends and the default divider stays; any reflection or resource error is
            // only printed.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    Drawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.divider));//设置颜色
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


}
