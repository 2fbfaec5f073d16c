// Stand-in for Android-PickerView's PickerOptions (not served by Maven): the settings TimePickerBuilder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public int[] xOffsets = new int[6];
    public String textContentCancel = "取消", textContentConfirm = "确定", textContentTitle = "";
    public int textColorCancel = 0xFF057DFF, textColorConfirm = 0xFF057DFF, textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = 0xFFFFFFFF;
    public int textSizeContent = 18, textSizeTitle = 18, itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true, cyclic, isCenterLabel = true, isDialog;
}
