/*
 * Process-wide map from string keys to Boolean visibility flags, shared by every caller through
 * one static getter.
 */
package com.example.administrator.szb.config;

import java.util.HashMap;

public class FragmentVisibleBoolean {
    private static HashMap<String, Boolean> isVisible = new HashMap<>();

    public static HashMap<String, Boolean> getIsVisible(){
        return isVisible;
    }

}
