/*
 * Shows a bottom popup wheel of senior high school names and reports the chosen school's id rather
 * than its row. setup saves the inputs and calls initView, which shows the popup, dims the
 * Activity window and restores full opacity when the popup is dismissed. bindPicker then wires
 * change events and the divider tint, and the labels and range are set last. onValueChange turns
 * the wheel's row into that school's id, and confirm closes the popup and passes the id to the
 * callback. The context must be an Activity.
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
public class SeniorSchoolPickerDialog implements  View.OnClickListener, NumberPicker.OnValueChangeListener{
    Context context;
    ResultCallback callback;
    NumberPicker picker;
    PopupWindow popup;
    TextView cancelView;
    TextView sureView;
    List<WishSchoolBean.DataBean.HsapSeniorHighSchoolListBean> schools;

    String[] schoolNames;

    /**
     * Id of the school on the selected row, kept as text; it is set from the first school in setup
     * and replaced on each wheel change.
     */
    String selectedId;

    public void setup(
            Context context,List<WishSchoolBean.DataBean.HsapSeniorHighSchoolListBean> schools, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.schools = schools;
        initView();
        bindPicker();
        // Wheel row i is labelled with schools.get(i).schoolName, so rows and list entries line up
        // one to one.
        schoolNames=new String[schools.size()];
        for (int i = 0; i < schoolNames.length; i++) {
            schoolNames[i]=schools.get(i).schoolName;
        }
        //默认选中第一个学校
        selectedId=schools.get(0).id+"";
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAtLocation(picker, Gravity.BOTTOM, 0, 0);
        } else {
            // On Android N and later the popup's top is placed at screen height minus content
            // height; for example 1800 - 450 = 1350.
            int height = getScreenHeight() - measureHeight(view);
            popup.showAtLocation(picker, Gravity.NO_GRAVITY, 0, height);
        }
        setWindowAlpha(0.5f);
        // Dismissal by either button, or by any other route, resets the window alpha to 1, undoing
        // the 0.5 dimming set just above.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        popup.update();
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
                // Sends the stored id text, not a row number; if the wheel was never moved this is
                // the first school's id.
                callback.onResult(selectedId);
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker.getId() == R.id.npProvince) {
            // Maps the new row to its school: for row 2 with schools.get(2).id of 57, selectedId
            // becomes "57".
            selectedId = schools.get(this.picker.getValue()).id+"";
        }
    }

    /**
     * 设置分割线的颜色值
     **/
    private void tintDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // The private divider field is set to a colour from R.color.divider via reflection.
            // With no field of this name the loop finishes untouched, and any failure is printed
            // while the default divider stays.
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
