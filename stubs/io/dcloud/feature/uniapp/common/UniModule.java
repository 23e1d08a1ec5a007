// Stand-in for the uni-app SDK: a module, created for a page.
package io.dcloud.feature.uniapp.common;

public class UniModule {
  public UniSDKInstance mUniSDKInstance;
}
