// Stand-in for Android-PickerView: the numbers min..max.
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {
  public NumericWheelAdapter(int min, int max) {
    super(new ArrayList<>());
    for (int i = min; i <= max; i++) {
      items.add(i);
    }
  }
}
