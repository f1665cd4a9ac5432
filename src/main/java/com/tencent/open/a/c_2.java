package com.tencent.open.a;

/**
 * log级别的常量
 */
public class c_2 {

    // 默认级别掩码: 全部级别 1 | 2 | 4 | 8 | 16 | 32
    public static final int b = 63;
}
