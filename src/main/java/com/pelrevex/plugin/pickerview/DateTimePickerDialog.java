/*
 * Shows a dialog fragment for choosing a date, a time or both, and reports the choice through the
 * static PickerModule.callback. Arguments read in onCreate give the mode and the starting values,
 * and date parts left at -1 are filled from today in onViewCreated. onStart sizes the window to
 * the screen. onClick either resets the pickers to the current moment or packs the picked values
 * into a JSONObject and hands it on. onDismiss and the submit path each invoke the callback only
 * if it is still set and then clear it, so a callback fires at most once, with a failed Result on
 * onDismiss's path.
 */
package com.pelrevex.plugin.pickerview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.pelrevex.plugin.pickerview.model.Result;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * 日期时间选择对话框
 *
 * @see PickerModule
 */
public class DateTimePickerDialog extends DialogFragment implements View.OnClickListener {
  /**
   * Mode values for ARG_TYPE: TYPE_DATE_TIME shows the calendar and the time wheels, TYPE_DATE
   * only the calendar, and TYPE_TIME only the wheels.
   */
  public static final int TYPE_DATE_TIME = 0;
  public static final int TYPE_DATE = 1;
  public static final int TYPE_TIME = 2;
  /**
   * Argument keys; the submit handler reuses the year to minutes keys as the field names of the
   * result JSON.
   */
  public static final String ARG_TYPE = "type";
  public static final String ARG_YEAR = "year";
  public static final String ARG_MONTH = "month";
  public static final String ARG_DAY = "day";
  public static final String ARG_AM = "am";
  public static final String ARG_HOURS = "hours";
  public static final String ARG_MINUTES = "minutes";
  
  private static final String TAG_CANCEL = "cancel";
  
  /**
   * Gravity applied to all three wheel views.
   */
  private int gravity = Gravity.CENTER;
  
  private int type = TYPE_DATE_TIME;
  /**
   * -1 marks a date part that was not supplied, to be replaced from today's date when the calendar
   * is shown.
   */
  private int year = -1;
  private int month = -1;
  private int day = -1;
  /**
   * Starting time on a 12-hour clock: am selects the AM or PM row, and hours and minutes select
   * rows as mapped in onViewCreated.
   */
  private boolean am = true;
  private int hours = 0;
  private int minutes = 0;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.ProgressDialog);
    setCancelable(true);
    // Without arguments the field defaults stand, giving a date-and-time picker opened on today at
    // 12:00 AM.
    if (getArguments() == null) {
      return;
    }
    type = getArguments().getInt(ARG_TYPE, TYPE_DATE_TIME);
    year = getArguments().getInt(ARG_YEAR, -1);
    month = getArguments().getInt(ARG_MONTH, -1);
    day = getArguments().getInt(ARG_DAY, -1);
    am = getArguments().getBoolean(ARG_AM, true);
    hours = getArguments().getInt(ARG_HOURS, 0);
    minutes = getArguments().getInt(ARG_MINUTES, 0);
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Clearing the callback after invoking it keeps the same callback from being invoked again.
    if (PickerModule.callback != null) {
      PickerModule.callback.invoke(
          new Result<JSONObject>(false, "对话框消失"));
      PickerModule.callback = null;
    }
  }
  
  @Override
  public void onStart() {
    super.onStart();
    //指定宽高
    DisplayMetrics dm = new DisplayMetrics();
    // Real metrics include the system bar areas, so the sizes below come from the full display.
    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    // Landscape keeps a 5:4 window: below 1080 px high it takes 90% of the height, e.g. 720 gives
    // 648 high by 810 wide; otherwise it uses a fixed 1215 by 972.
    if (width > height) {
      if (height < 1080) {
        height = (int) (height * 0.9f);
        width = height * 5 / 4;
        getDialog().getWindow().setLayout(width, height);
      } else {
        getDialog().getWindow().setLayout(1215, 972);
      }
    } else {
      // Portrait takes 95% of the width and a height of four fifths of that, e.g. 720 wide gives
      // 684 by 547; from 1080 px wide upward it uses a fixed 1026 by 820.
      if (width < 1080) {
        width = (int) (width * 0.95f);
        height = width * 4 / 5;
        getDialog().getWindow().setLayout(width, height);
      } else {
        getDialog().getWindow().setLayout(1026, 820);
      }
    }
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-runs the size calculation so the window follows rotation.
    onStart();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_dialog_picker, container, false);
  }
  
  private MaterialCalendarView calendarView;
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 日期选择
    calendarView = view.findViewById(R.id.calendarView);
    calendarView.setPagingEnabled(false);
    if (type == TYPE_TIME) {
      calendarView.setVisibility(View.GONE);
    } else {
      calendarView.setVisibility(View.VISIBLE);
      calendarView.setTitleFormatter(new XmDateFormatTitleFormatter());
      // 设置默认选中或者现在时间
      LocalDate now = LocalDate.now();
      if (year == -1) {
        year = now.getYear();
      }
      if (month == -1) {
        month = now.getMonthValue();
      }
      if (day == -1) {
        // E.g. on the 31st, with year 2023 and month 2 supplied, the day becomes 28.
        day = Math.min(now.getDayOfMonth(), LocalDate.of(year, month, 1).lengthOfMonth());
      }
      // Each of year, month and day left at -1 is filled from today on its own, the day kept within
      // the month. LocalDate.of throws if the resulting combination is not a valid date.
      LocalDate sel = LocalDate.of(year, month, day);
      calendarView.setSelectedDate(sel);
      // Setting the current date as well moves the visible month to the selection.
      calendarView.setCurrentDate(sel);
    }
    // 时间选择
    ConstraintLayout timePicker = view.findViewById(R.id.time);
    if (type == TYPE_DATE) {
      timePicker.setVisibility(View.GONE);
    } else {
      timePicker.setVisibility(View.VISIBLE);
      List<String> wheelAm = new ArrayList<>();
      wheelAm.add("AM");
      wheelAm.add("PM");
      wv_am = view.findViewById(R.id.am);
      wv_am.setAdapter(new ArrayWheelAdapter<>(wheelAm));
      // Row 0 is AM and row 1 is PM.
      wv_am.setCurrentItem(am ? 0 : 1);
      wv_am.setGravity(gravity);
      wv_am.setCyclic(false);
      wv_hours = view.findViewById(R.id.hour);
      wv_hours.setAdapter(new NumericWheelAdapter(1, 12));
      // Hours come in as 0..12 and the wheel index is 0..11, so 0 and 12 map to 11 and 1 maps to 0.
      wv_hours.setCurrentItem((hours + 11) % 12);
      wv_hours.setGravity(gravity);
      wv_hours.setCyclic(true);
      wv_minutes = view.findViewById(R.id.min);
      wv_minutes.setAdapter(new NumericWheelAdapter(0, 59));
      // Minute rows match the values 0..59 one to one, so the value is the index.
      wv_minutes.setCurrentItem(minutes);
      wv_minutes.setGravity(gravity);
      wv_minutes.setCyclic(true);
    }
    // Both buttons go to onClick, which tells them apart by view id.
    view.findViewById(R.id.btnCancel).setOnClickListener(this);
    view.findViewById(R.id.btnSubmit).setOnClickListener(this);
  }
  
  private WheelView wv_am;
  private WheelView wv_hours;
  private WheelView wv_minutes;
  
  
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnCancel) {
      // 重置为当前时间
      Calendar now = Calendar.getInstance();
      if (type != TYPE_TIME) {
        LocalDate localDate = LocalDate.now();
        calendarView.setSelectedDate(localDate);
        calendarView.setCurrentDate(localDate);
      }
      if (type != TYPE_DATE) {
        wv_am.setCurrentItem(now.get(Calendar.AM_PM) == Calendar.AM ? 0 : 1);
        // 小时轮为 1..12，Calendar.HOUR 为 0..11（0 表示 12 点）
        wv_hours.setCurrentItem((now.get(Calendar.HOUR) + 11) % 12);
        wv_minutes.setCurrentItem(now.get(Calendar.MINUTE));
      }
    } else {
      // Any click other than cancel is treated as a submit.
      dismissAllowingStateLoss();
      JSONObject res = new JSONObject();
      if (type != TYPE_TIME) {
        // If no day is selected, the date keys are left out of the result.
        if (calendarView.getSelectedDate() != null) {
          res.put(ARG_YEAR, calendarView.getSelectedDate().getYear());
          res.put(ARG_MONTH, calendarView.getSelectedDate().getMonth());
          res.put(ARG_DAY, calendarView.getSelectedDate().getDay());
        }
      }
      if (type != TYPE_DATE) {
        // am is true for row 0, and the hour is the row plus one, so row 11 reports 12.
        res.put(ARG_AM, wv_am.getCurrentItem() == 0);
        res.put(ARG_HOURS, wv_hours.getCurrentItem() + 1);
        res.put(ARG_MINUTES, wv_minutes.getCurrentItem());
      }
      if (PickerModule.callback != null) {
        PickerModule.callback.invoke(new Result<JSONObject>
            (true,
                "选择了时间",
                res));
        PickerModule.callback = null;
      }
    }
  }
  
}
