package com.example.administrator.szb.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared Toast is reused, so a new message replaces the visible one instead of queuing behind
 * it.
 */
public class Toasts {
    private static Toast toast;
    /**
     * The application context of the first call's context creates the toast and stays with it for all later calls.
     */
    public static void show(Context context, String ss, int time){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), ss, Toast.LENGTH_SHORT);
        }else{
            toast.setText(ss);
        }
        toast.show();
    }
    public static void show(Context context, String ss){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), ss, Toast.LENGTH_SHORT);
        }else{
            toast.setText(ss);
        }
        toast.show();
    }


}
