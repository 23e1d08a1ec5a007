// Stand-in for material-calendarview 2.x: the month title over a CalendarView, where a user taps a
// day to select it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class MaterialCalendarView extends LinearLayout {
  private final TextView title;
  private final CalendarView grid;
  private TitleFormatter titleFormatter;
  private boolean pagingEnabled = true;
  private CalendarDay selected;
  
  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    addView(title = new TextView(context));
    addView(grid = new CalendarView(context));
    grid.setOnDateChangeListener((view, year, month, day) ->
        selected = new CalendarDay(LocalDate.of(year, month + 1, day)));
  }
  
  public void setPagingEnabled(boolean enabled) {
    pagingEnabled = enabled;
  }
  
  public void setTitleFormatter(TitleFormatter formatter) {
    titleFormatter = formatter;
  }
  
  public void setSelectedDate(LocalDate date) {
    selected = new CalendarDay(date);
    grid.setDate(millis(date));
  }
  
  public CalendarDay getSelectedDate() {
    return selected;
  }
  
  public void setCurrentDate(LocalDate date) {
    if (!pagingEnabled) {
      // The grid holds date's month alone.
      grid.setMinDate(millis(date.withDayOfMonth(1)));
      grid.setMaxDate(millis(date.withDayOfMonth(date.lengthOfMonth())));
    }
    grid.setDate(millis(date));
    // A TitleFormatter must be set before this call in this stub, which throws without one;
    // material-calendarview falls back to its own default formatter.
    title.setText(titleFormatter.format(new CalendarDay(date)));
  }
  
  private static long millis(LocalDate date) {
    return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }
}
