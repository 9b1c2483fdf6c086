package com.example.administrator.szb.util;

/**
 * 测试类
 */

public class HttpTest {
}
