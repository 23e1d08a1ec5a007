// Stand-in for material-calendarview 2.x: a day.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * Defines no equals, so two equal dates differ here, unlike the library's CalendarDay, which
 * compares them by date.
 */
public final class CalendarDay {
  private final LocalDate date;
  
  CalendarDay(LocalDate date) {
    this.date = date;
  }
  
  public int getYear() {
    return date.getYear();
  }
  
  public int getMonth() {
    return date.getMonthValue();
  }
  
  public int getDay() {
    return date.getDayOfMonth();
  }
}
