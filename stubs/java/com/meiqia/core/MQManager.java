// Stand-in for Meiqia (not served by any registry here): no chat service. The client id is a random
// id made once and kept in SharedPreferences; bringing the client online answers onSuccess with no
// agent and no messages.
package com.meiqia.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;

import java.util.ArrayList;
import java.util.UUID;

public class MQManager {

    private static MQManager instance;
    private final Context context;

    private MQManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager(context);
        }
        return instance;
    }

    public String getCurrentClientId() {
        SharedPreferences sp = context.getSharedPreferences("meiqia_standin", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", id).apply();
        }
        return id;
    }

    public void setCurrentClientOnline(OnClientOnlineCallback callback) {
        callback.onSuccess(null, getCurrentClientId(), new ArrayList<MQMessage>());
    }
}
