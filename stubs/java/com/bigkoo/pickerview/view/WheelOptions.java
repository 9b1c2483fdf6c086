// Stand-in for Android-PickerView (not served by any registry here): the (up to) three linked option
// wheels, here plain NumberPickers; the second list follows the first wheel, the third follows both.
// OnItemClickListeners is the per-wheel hook the app sets through OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class WheelOptions {

    public interface OnItemClickListeners {
        void onItemClick(int pos1, int pos2, int pos3);
    }

    private final LinearLayout view;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final OnItemClickListeners[] itemListeners = new OnItemClickListeners[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private String[] labels = {"", "", ""};

    public WheelOptions(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (level == 0) {
                        fill(1);
                    }
                    if (level <= 1) {
                        fill(2);
                    }
                    if (itemListeners[level] != null) {
                        int[] c = getCurrentItems();
                        itemListeners[level].onItemClick(c[0], c[1], c[2]);
                    }
                }
            });
            view.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
    }

    public LinearLayout getView() {
        return view;
    }

    public void setLabels(String label1, String label2, String label3) {
        labels = new String[]{label1 == null ? "" : label1, label2 == null ? "" : label2, label3 == null ? "" : label3};
    }

    public void setOnItemClickListener(int level, OnItemClickListeners listener) {
        itemListeners[level] = listener;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(0);
        fill(1);
        fill(2);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        setValue(0, option1);
        fill(1);
        setValue(1, option2);
        fill(2);
        setValue(2, option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    private void setValue(int level, int value) {
        NumberPicker wheel = wheels[level];
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(value, wheel.getMaxValue())));
    }

    /** The list shown on one wheel for the current choice of the wheels before it (null = no wheel). */
    private List<?> listFor(int level) {
        int p1 = wheels[0].getValue();
        int p2 = wheels[1].getValue();
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return items2 == null || p1 >= items2.size() ? null : items2.get(p1);
        }
        if (items3 == null || p1 >= items3.size() || p2 >= items3.get(p1).size()) {
            return null;
        }
        return items3.get(p1).get(p2);
    }

    private void fill(int level) {
        NumberPicker wheel = wheels[level];
        List<?> list = listFor(level);
        boolean hasWheel = level == 0 ? list != null : (level == 1 ? items2 != null : items3 != null);
        wheel.setVisibility(hasWheel ? LinearLayout.VISIBLE : LinearLayout.GONE);
        int size = list == null ? 0 : list.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = list.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text + labels[level];
        }
        int old = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(old, texts.length - 1));
    }
}
