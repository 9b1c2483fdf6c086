package com.example.administrator.szb.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts Event messages on the default EventBus.
 */
public class EventBusUtil {

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
