// Stand-in for the uni-app SDK: marks a module method that JavaScript calls.
package io.dcloud.feature.uniapp.annotation;

public @interface UniJSMethod {
  boolean uiThread() default true;
}
