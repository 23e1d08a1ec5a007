/*
 * Shows the date and time picker for a page: show copies the options' integer keys and am flag,
 * where present, into the dialog's argument Bundle, keeps the callback, and shows the dialog in
 * the page's Activity under the tag "picker".
 */
package com.pelrevex.plugin.pickerview;

import static com.pelrevex.plugin.pickerview.DateTimePickerDialog.*;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/** 页面调用的模块 */
public class PickerModule extends UniModule {
  /**
   * Static, so each show call replaces the callback kept by the one before.
   */
  public static UniJSCallback callback;
  
  @UniJSMethod(uiThread = true)
  public void show(JSONObject options, UniJSCallback callback) {
    PickerModule.callback = callback;
    Bundle args = new Bundle();
    for (String key : new String[] {ARG_TYPE, ARG_YEAR, ARG_MONTH, ARG_DAY, ARG_HOURS, ARG_MINUTES}) {
      if (options.containsKey(key)) {
        args.putInt(key, options.getIntValue(key));
      }
    }
    if (options.containsKey(ARG_AM)) {
      args.putBoolean(ARG_AM, options.getBooleanValue(ARG_AM));
    }
    DateTimePickerDialog dialog = new DateTimePickerDialog();
    dialog.setArguments(args);
    // The page's context must be an Activity for this cast to succeed.
    dialog.show(((Activity) mUniSDKInstance.getContext()).getFragmentManager(), "picker");
  }
}
