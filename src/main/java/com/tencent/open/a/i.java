/*
 * Base of the loggers: d() drops a record unless the logger is enabled and the record's level bit
 * is in the mask, then hands it to the subclass's a(). The formatter is only stored here, for
 * subclasses to fetch through e().
 */
package com.tencent.open.a;

/**
 * logger的基类: 按级别掩码和开关过滤每一行, 再交给子类的a(...)输出
 */
public abstract class i {

    // 级别掩码, 取值为1, 2, 4, 8, 16, 32的组合
    private volatile int levelMask;
    private volatile boolean enabled;
    private h formatter;

    /**
     * Defaults to every level (c_2.b), enabled, with the shared formatter h.a.
     */
    public i() {
        this(c_2.b, true, h.a);
    }

    public i(int level, boolean enabled, h formatter) {
        this.levelMask = level;
        this.enabled = enabled;
        this.formatter = formatter;
    }

    /**
     * 输出一行log: 只有开启且级别在掩码中时才交给子类
     */
    public void d(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        // Example: mask 24 (8|16) passes level 16 but drops level 4.
        if (enabled && (levelMask & level) != 0) {
            a(level, thread, time, tag, msg, tr);
        }
    }

    protected abstract void a(int level, Thread thread, long time, String tag, String msg, Throwable tr);

    public h e() {
        return formatter;
    }
}
