package com.tencent.open.a;

import java.io.File;

/**
 * 文件logger的配置: 写入的文件, 后台线程的名字和优先级, 触发刷新的缓冲大小
 */
public class b_2 {

    private final File a;
    private final String b;
    private final int c;
    private final int d;

    public b_2(File file, String threadName, int bufferSize, int priority) {
        this.a = file;
        this.b = threadName;
        this.c = bufferSize;
        this.d = priority;
    }

    // 当前要写入的文件
    public File a() {
        return a;
    }

    public String c() {
        return b;
    }

    public int d() {
        return c;
    }

    public int f() {
        return d;
    }
}
