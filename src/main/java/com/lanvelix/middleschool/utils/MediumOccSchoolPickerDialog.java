/*
 * Shows a bottom popup with a scroll wheel of school names and reports the picked school's
 * position in the list as text. setup saves the context, list and callback, then initView builds,
 * shows and dims at once, and bindPicker wires the change listener and tints the divider. Only
 * after that are the labels and the range 0 to size-1 applied. onValueChange tracks the wheel in
 * selectedIndex, and confirm dismisses the popup before handing that index to the callback. The
 * context has to be an Activity because of the casts in the window helpers.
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
public class MediumOccSchoolPickerDialog implements  View.OnClickListener, NumberPicker.OnValueChangeListener{
    Context context;
    ResultCallback callback;
    NumberPicker picker;
    PopupWindow popup;
    TextView cancelView;
    TextView sureView;
    List<WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean> schools;

    String[] schoolNames;

    /**
     * Row index of the wheel and index into schools at once; it starts at 0, matching the wheel's
     * first row.
     */
    int selectedIndex;

    public void setup(
            Context context,List<WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean> schools, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.schools = schools;
        initView();
        bindPicker();
        // The name array is filled in list order, so wheel value i labels schools.get(i); the list
        // must not be empty, since the maximum below would be -1.
        schoolNames=new String[schools.size()];
        for (int i = 0; i < schoolNames.length; i++) {
            schoolNames[i]=schools.get(i).schoolName;
        }
        //默认选中第一个学校
        selectedIndex=0;
        picker.setDisplayedValues(schoolNames);
        picker.setMinValue(0);
        picker.setMaxValue(schoolNames.length-1);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_choose_subject, null);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);
        sureView = (TextView) view.findViewById(R.id.tvSure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        picker = (NumberPicker) view.findViewById(R.id.npProvince);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Before Android N the popup is simply anchored to the bottom. Later versions get an
        // explicit top offset instead: screen height minus the measured content height, e.g. 2000
        // - 500 = 1500.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAtLocation(picker, Gravity.BOTTOM, 0, 0);
        } else {
            int height = getScreenHeight() - measureHeight(view);
            popup.showAtLocation(picker, Gravity.NO_GRAVITY, 0, height);
        }
        // Dims the whole Activity window to half opacity while the popup is up.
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
        // An UNSPECIFIED spec on both axes lets the content report the height it wants, with no
        // parent limit.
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
                // Dismisses first, then reports; the result is the zero-based row as a string,
                // e.g. "0" if the wheel was never moved.
                callback.onResult(selectedIndex+"");
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only changes from the wheel with id npProvince update the index; it reads the wheel's
        // value directly, which equals newVal for that wheel.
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
            // Reflection swaps the private divider drawable for a solid colour from
            // R.color.divider. If the field is absent, nothing changes; errors are printed and the
            // default divider remains.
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
