/*
 * Settings holder whose final fields are set once by the constructor and read through
 * single-letter getters.
 */
package com.tencent.open.a;

import java.io.File;

/**
 * 文件logger的配置: 写入的文件, 后台线程的名字和优先级, 触发刷新的缓冲大小
 */
public class b_2 {

    private final File file;
    private final String threadName;
    private final int bufferSize;
    private final int priority;

    public b_2(File file, String threadName, int bufferSize, int priority) {
        this.file = file;
        this.threadName = threadName;
        this.bufferSize = bufferSize;
        this.priority = priority;
    }

    // 当前要写入的文件
    public File a() {
        return file;
    }

    /**
     * Name given to the background writer thread.
     */
    public String c() {
        return threadName;
    }

    /**
     * Buffered text length at which the logger is due to flush.
     */
    public int d() {
        return bufferSize;
    }

    /**
     * Priority of the background writer thread.
     */
    public int f() {
        return priority;
    }
}
