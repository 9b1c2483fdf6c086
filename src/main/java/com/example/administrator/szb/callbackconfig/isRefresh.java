/*
 * Declares one no-argument, no-result callback method, doSomeThing, for callers to implement.
 */
package com.example.administrator.szb.callbackconfig;

/**
 * 弹框dismiss之后回调
 */

public interface isRefresh  {
    public void doSomeThing();
}
