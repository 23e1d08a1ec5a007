/*
 * Writes a month title as year, 年, 1-based month, 月, unpadded: December 2023 gives 2023年12月.
 */
package com.pelrevex.plugin.pickerview;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

/** 月份标题，如 2024年2月 */
public class XmDateFormatTitleFormatter implements TitleFormatter {
  @Override
  public CharSequence format(CalendarDay day) {
    return day.getYear() + "年" + day.getMonth() + "月";
  }
}
