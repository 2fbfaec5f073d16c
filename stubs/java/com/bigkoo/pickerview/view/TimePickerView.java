// Stand-in for Android-PickerView 4.1.9's TimePickerView (not served by Maven): shows year/month/day/hour/minute/
// second wheels (those the type flags enable) at the bottom of the activity or in a dialog, and hands the picked
// Date to the OnTimeSelectListener on submit (returnData). A custom layout gets its wheels from the views with ids
// year, month, day, hour, min and second, as in the library.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions o;
    private final Context context;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];
    private Dialog dialog;
    private boolean showing;
    private OnDismissListener onDismissListener;

    public TimePickerView(PickerOptions options) {
        o = options;
        context = options.context;
        root = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(o.bgColorWheel);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        ViewGroup wheelBox;
        if (o.layoutRes != 0) {
            View v = LayoutInflater.from(context).inflate(o.layoutRes, content);
            if (o.customListener != null) o.customListener.customLayout(v);
            View box = content.findViewById(id("timepicker"));
            wheelBox = box instanceof ViewGroup ? (ViewGroup) box : content;
        } else {
            content.addView(titleBar(), new LinearLayout.LayoutParams(-1, dp(44)));
            wheelBox = new LinearLayout(context);
            content.addView(wheelBox, new LinearLayout.LayoutParams(-1, -2));
        }
        Calendar start = o.startDate, end = o.endDate;
        for (int i = 0; i < 6; i++) {
            View v = content.findViewById(id(IDS[i]));
            WheelView w = v instanceof WheelView ? (WheelView) v : null;
            if (w == null) {
                w = new WheelView(context);
                wheelBox.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
            }
            wheels[i] = w;
            w.setVisibility(o.type[i] ? View.VISIBLE : View.GONE);
            w.setLabel(o.labels[i]);
            w.isCenterLabel(o.isCenterLabel);
            w.setCyclic(o.cyclic);
            w.setTextSize(o.textSizeContent);
            w.setItemsVisibleCount(o.itemsVisibleCount);
            w.setLineSpacingMultiplier(o.lineSpacingMultiplier);
            w.setTextXOffset(o.xOffsets[i]);
            w.setOnItemSelectedListener(value -> onWheelChanged());
        }
        wheels[0].setRange(start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100);
        wheels[1].setRange(1, 12);
        wheels[3].setRange(0, 23);
        wheels[4].setRange(0, 59);
        wheels[5].setRange(0, 59);
        setDate(o.date != null ? o.date : Calendar.getInstance());
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> {
            if (o.cancelable) dismiss();
        });
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private View titleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(o.textContentCancel, o.textColorCancel, 16), title = text(o.textContentTitle, o.textColorTitle,
                o.textSizeTitle), submit = text(o.textContentConfirm, o.textColorConfirm, 16);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        return bar;
    }

    private TextView text(String s, int color, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setPadding(dp(16), 0, dp(16), 0);
        return t;
    }

    private void setDate(Calendar c) {
        wheels[0].setValue(c.get(Calendar.YEAR));
        wheels[1].setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        for (int i = 2; i < 6; i++) wheels[i].setValue(c.get(FIELDS[i]));
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Keeps the days in step with the month and the picked time inside the range date. */
    private void onWheelChanged() {
        updateDays();
        Calendar c = selected();
        // Unlike the library, which narrows the month, day and time wheels' item ranges at the
        // start and end dates, this stub keeps the full ranges and resets every wheel to the start
        // or end date once the picked time crosses it.
        if (o.startDate != null && c.before(o.startDate)) setDate(o.startDate);
        else if (o.endDate != null && c.after(o.endDate)) setDate(o.endDate);
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        return c;
    }

    /**
     * Unlike the library, which slides the picker in with an enter animation, this stub attaches
     * the view or shows the dialog at once.
     */
    public void show() {
        if (showing) return;
        showing = true;
        Activity activity = activity(context);
        // A context with no Activity under it falls back to a dialog here, where the library casts
        // the context to Activity and fails on any other context.
        if (!o.isDialog && activity != null) {
            ViewGroup decor = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(root, new FrameLayout.LayoutParams(-1, -1));
        } else {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(o.cancelable);
            dialog.setOnDismissListener(d -> dismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
            }
            dialog.show();
        }
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The picker is removed and the OnDismissListener called at once, with none of the exit
     * animation the library plays before it removes the view.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (o.timeSelectListener != null) {
            Date date = selected().getTime();
            o.timeSelectListener.onTimeSelect(date, null);
        }
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
