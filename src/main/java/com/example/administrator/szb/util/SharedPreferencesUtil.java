package com.example.administrator.szb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves whole objects (they must be Serializable) as Base64 text in their own preferences file, so
 * they survive a restart of the app.
 */
public class SharedPreferencesUtil {
    static final String FILE_NAME = "save_object";

    public static void savaData(Context context, Object obj, String key) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            String str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(key, str).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is saved under key or the saved bytes no longer read back.
     */
    public static Object getData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String str = sp.getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
