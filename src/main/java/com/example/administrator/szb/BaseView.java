/*
 * Callback contract letting a view receive a success message or an error.
 */
package com.example.administrator.szb;

public interface BaseView{
    void onSuccesss(String message);

    void onFails(String err);
}
