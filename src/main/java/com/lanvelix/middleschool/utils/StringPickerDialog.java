/*
 * Shows a bottom popup wheel over a caller-supplied list of strings and reports the chosen string
 * itself. setup stores the inputs, and initView builds a fresh content view, reusing the
 * PopupWindow if one exists. It shows and dims only when the popup is not already on screen,
 * restoring full opacity on dismissal. bindPicker wires change events and the divider tint before
 * the labels and range are applied. Confirm closes the popup and passes selectedName to the
 * callback, and dismissPopup closes it from outside. The context must be an Activity.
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

import java.lang.reflect.Field;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StringPickerDialog implements  View.OnClickListener, NumberPicker.OnValueChangeListener{
    Context context;
    ResultCallback callback;
    NumberPicker picker;
    PopupWindow popup;
    TextView cancelView;
    TextView sureView;
    List<String> names;

    String[] nameArray;

    /**
     * Label on the currently selected row; it starts as the first name and follows every wheel
     * change.
     */
    String selectedName;

    public void setup(
            Context context,List<String> names, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        this.names = names;
        initView();
        bindPicker();
        // Names are copied into an array once, so the wheel's labels do not follow later edits to
        // the list.
        nameArray=new String[names.size()];
        for (int i = 0; i < nameArray.length; i++) {
            nameArray[i]=names.get(i);
        }
        // The first label is the default; names must hold at least one string, or this index and
        // the -1 maximum below fail.
        selectedName=nameArray[0];
        picker.setDisplayedValues(nameArray);
        picker.setMinValue(0);
        picker.setMaxValue(nameArray.length-1);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_choose_subject, null);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);
        sureView = (TextView) view.findViewById(R.id.tvSure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        picker = (NumberPicker) view.findViewById(R.id.npProvince);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // A popup created by an earlier setup call is reused, showing the view just built.
        if (popup == null) {
            popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popup.setContentView(view);
        }
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // When the popup is already on screen the method stops here, so showing, dimming and the
        // dismiss listener only happen if it was hidden.
        if (popup.isShowing()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popup.showAtLocation(picker, Gravity.BOTTOM, 0, 0);
        } else {
            // On Android N and later the top edge goes at screen height minus content height, e.g.
            // 1920 - 640 = 1280.
            int height = getScreenHeight() - measureHeight(view);
            popup.showAtLocation(picker, Gravity.NO_GRAVITY, 0, height);
        }
        setWindowAlpha(0.5f);
        // Any dismissal, including dismissPopup, brings the window alpha back to 1.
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
                // The callback gets the label text itself, for example the first name if the wheel
                // never moved.
                callback.onResult(selectedName);
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker.getId() == R.id.npProvince) {
            // The row number indexes nameArray directly, so row 1 yields the second name in the
            // list.
            selectedName=nameArray[this.picker.getValue()];
        }
    }

    /**
     * 设置分割线的颜色值
     **/
    private void tintDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // Replaces NumberPicker's private divider drawable with a colour from R.color.divider.
            // If the field is missing nothing happens, and exceptions are only printed.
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

    /**
     * Safe to call before setup or after the popup has closed: it only dismisses a popup that
     * exists and is showing.
     */
    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
