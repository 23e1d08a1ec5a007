// Stand-in for Android-PickerView: a wheel that a user turns, whose value is an item's index.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public void setAdapter(ArrayWheelAdapter<?> adapter) {
    String[] shown = new String[adapter.items.size()];
    for (int i = 0; i < shown.length; i++) {
      shown[i] = String.valueOf(adapter.items.get(i));
    }
    setMaxValue(shown.length - 1);
    setDisplayedValues(shown);
    // Not cyclic until setCyclic: an index out of range stops at the nearest end.
    setWrapSelectorWheel(false);
  }
  
  public void setCurrentItem(int index) {
    setValue(index);
  }
  
  public int getCurrentItem() {
    return getValue();
  }
  
  public void setCyclic(boolean cyclic) {
    setWrapSelectorWheel(cyclic);
  }
}
