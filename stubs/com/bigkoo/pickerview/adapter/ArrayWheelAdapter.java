// Stand-in for Android-PickerView: the items that a WheelView shows.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
  public final List<T> items;
  
  public ArrayWheelAdapter(List<T> items) {
    this.items = items;
  }
}
