/*
 * Robolectric tests that open the picker through PickerModule with JSON options, press its buttons
 * or back, and compare every value the callback received with an expected JSON list. Each test
 * calls open first, since the helpers use the page and dialog it sets.
 */
package com.pelrevex.plugin.pickerview;

import static android.view.View.*;
import static com.alibaba.fastjson.serializer.SerializerFeature.MapSortField;
import static java.util.Calendar.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.View;
import com.alibaba.fastjson.JSON;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {
  /**
   * Callback values in arrival order; fresh for each test, as JUnit makes a new instance per test.
   */
  private final List<Object> results = new ArrayList<>();
  private Activity page;
  private Dialog dialog;
  
  private void open(String options) {
    page = Robolectric.setupActivity(Activity.class);
    dialog = PickerExample.open(page, options, results::add);
  }
  
  private void assertResults(String expected) {
    // Idling first counts callbacks posted to the main looper; sorted keys make field order and
    // the loose quoting of expected irrelevant.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(JSON.toJSONString(JSON.parseArray(expected), MapSortField), JSON.toJSONString(results, MapSortField));
  }
  
  private void submit(String data) {
    dialog.findViewById(R.id.btnSubmit).performClick();
    assertResults("[{data:{" + data + "},message:'选择了时间',success:true}]");
  }
  
  private void assertShown(int calendar, int time) {
    assertEquals(calendar, dialog.findViewById(R.id.calendarView).getVisibility());
    assertEquals(time, dialog.findViewById(R.id.time).getVisibility());
  }
  
  private static String today() {
    Calendar now = getInstance();
    // MONTH is 0-based, hence + 1, and %te leaves the day unpadded: 5 March 2024 gives
    // year:2024,month:3,day:5.
    return String.format("year:%tY,month:%d,day:%te", now, now.get(MONTH) + 1, now);
  }
  
  private String size() {
    return dialog.getWindow().getAttributes().width + "x" + dialog.getWindow().getAttributes().height;
  }
  
  @Test
  public void pickDateAndTimeOnce() {
    // type 0 shows calendar and time, 1 the calendar alone and 2 the time alone, and submit
    // reports only the shown fields.
    open("{type:0,year:2024,month:2,day:29,am:false,hours:3,minutes:45}");
    assertShown(VISIBLE, VISIBLE);
    submit("year:2024,month:2,day:29,am:false,hours:3,minutes:45");
  }
  
  @Test
  public void pickDateOnlyUnderMonthTitle() {
    open("{type:1,year:2023,month:12,day:31}");
    assertShown(VISIBLE, GONE);
    ArrayList<View> titles = new ArrayList<>();
    dialog.findViewById(R.id.calendarView).findViewsWithText(titles, "2023年12月", FIND_VIEWS_WITH_TEXT);
    assertEquals(1, titles.size());
    submit("year:2023,month:12,day:31");
  }
  
  @Test
  public void pickTimeOnly() {
    open("{type:2,am:true,hours:12,minutes:59}");
    assertShown(GONE, VISIBLE);
    submit("am:true,hours:12,minutes:59");
  }
  
  @Test
  public void defaultsAreTodayAt12Am() {
    open("{}");
    // With no options the picker starts on today at 12:00 AM, reported as am:true, hours:12.
    submit(today() + ",am:true,hours:12,minutes:0");
  }
  
  @Test
  public void resetMovesToNowAndStays() {
    open("{year:2020,month:1,day:1,am:false,hours:5,minutes:7}");
    // Cancel sends no result but moves the picker to now, so 17:07 would submit as am:false,
    // hours:5, minutes:7.
    dialog.findViewById(R.id.btnCancel).performClick();
    assertResults("[]");
    Calendar now = getInstance();
    submit(today() + String.format(",am:%b,hours:%tl,minutes:%d", now.get(AM_PM) == AM, now, now.get(MINUTE)));
  }
  
  @Test
  public void backReportsDismissal() {
    open("{}");
    dialog.onBackPressed();
    assertResults("[{message:'对话框消失',success:false}]");
  }
  
  @Test
  @Config(qualifiers = "w1000dp-h1920dp")
  public void windowKeepsFiveToFourOnRotation() {
    open("{}");
    assertEquals("950x760", size());
    // The page handles rotation itself.
    RuntimeEnvironment.setQualifiers("+land");
    page.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    // 1000 by 1920 gave 950x760; after rotation 1125x900 keeps the same 5:4 width to height.
    assertEquals("1125x900", size());
  }
}
