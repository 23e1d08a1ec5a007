/*
 * An outcome sent to the page: a success flag, a message and data, which the two-argument
 * constructor leaves null.
 */
package com.pelrevex.plugin.pickerview.model;

/** 给页面的结果 */
public class Result<T> {
  public final boolean success;
  public final String message;
  public final T data;
  
  public Result(boolean success, String message) {
    this(success, message, null);
  }
  
  public Result(boolean success, String message, T data) {
    this.success = success;
    this.message = message;
    this.data = data;
  }
}
