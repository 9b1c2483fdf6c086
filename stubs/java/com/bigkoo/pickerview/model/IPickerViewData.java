// Stand-in for Android-PickerView (not served by any registry here): an item that names its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
