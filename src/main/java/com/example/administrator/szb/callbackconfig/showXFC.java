/*
 * Declares a single no-argument show callback with no return value.
 */
package com.example.administrator.szb.callbackconfig;

public interface showXFC {
    public void show();
}
