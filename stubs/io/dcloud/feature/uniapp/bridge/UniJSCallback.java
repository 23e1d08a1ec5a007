// Stand-in for the uni-app SDK: a callback into a page's JavaScript.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
  /**
   * The uni-app SDK's callback also has invokeAndKeepAlive, for a callback used more than once;
   * this stub has invoke alone.
   */
  void invoke(Object data);
}
