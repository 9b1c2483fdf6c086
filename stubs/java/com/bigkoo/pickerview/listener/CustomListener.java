// Stand-in for Android-PickerView (not served by any registry here): called with the app's own picker
// layout (TimePickerView.Builder.setLayoutRes) once it is inflated, so the app can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
