/*
 * Empty FileProvider subclass; all of its behavior comes from the support-library FileProvider.
 */
package com.example.administrator.szb.config;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{
}
