// Stand-in for Meiqia (not served by any registry here): the chat screen, built in code; there is no
// chat service, so it shows only its title and the client's name.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class MQConversationActivity extends Activity {

    public static final String CLIENT_ID = "clientId";
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(title);
        Object info = getIntent().getSerializableExtra(CLIENT_INFO);
        if (info instanceof HashMap && ((HashMap<?, ?>) info).get("name") != null) {
            TextView name = new TextView(this);
            name.setText(String.valueOf(((HashMap<?, ?>) info).get("name")));
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.addView(name);
        }
        setContentView(layout);
    }
}
