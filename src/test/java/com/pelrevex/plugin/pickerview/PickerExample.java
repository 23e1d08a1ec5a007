/*
 * Opens the picker as a page's JavaScript would and returns its Dialog; the tests use open, and
 * run submits the -Doptions JSON, or {} by default, printing each result.
 */
package com.pelrevex.plugin.pickerview;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** 页面：以 -Doptions 打开选择器，点确定，打印结果 */
@RunWith(RobolectricTestRunner.class)
public class PickerExample {
  static Dialog open(Activity page, String options, UniJSCallback callback) {
    PickerModule module = new PickerModule();
    // show casts this context to Activity.
    module.mUniSDKInstance = new UniSDKInstance(page);
    module.show(JSON.parseObject(options), callback);
    // Idling runs the fragment transaction that show queues, without which findFragmentByTag finds
    // no dialog.
    shadowOf(Looper.getMainLooper()).idle();
    return ((DialogFragment) page.getFragmentManager().findFragmentByTag("picker")).getDialog();
  }
  
  @Test
  public void run() {
    open(Robolectric.setupActivity(Activity.class), System.getProperty("options", "{}"),
        data -> System.out.println(JSON.toJSONString(data))).findViewById(R.id.btnSubmit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
