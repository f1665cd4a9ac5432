/*
 * Formats one log record as "date time.millis L/tag [thread] msg", followed by the throwable's
 * stack trace when there is one. The shared instance a is the default formatter for the loggers.
 */
package com.tencent.open.a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * log的格式化器: 把一行log变成文本, 附带异常的堆栈
 */
public class h {

    public static final h a = new h();

    public String a(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        StringBuilder sb = new StringBuilder();
        // %tF %<tT.%<tL treats the long as epoch millis and gives yyyy-MM-dd HH:mm:ss.SSS in the
        // default time zone; Locale.US keeps the digits ASCII.
        sb.append(String.format(Locale.US, "%tF %<tT.%<tL", time)).append(' ')
                .append(levelLetter(level)).append('/').append(tag)
                .append(" [").append(thread == null ? "" : thread.getName()).append("] ")
                .append(msg).append('\n');
        if (tr != null) {
            StringWriter sw = new StringWriter();
            // printStackTrace ends every line with a separator itself, so no newline is added
            // after the trace.
            tr.printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }
        return sb.toString();
    }

    // 级别对应的字母
    private static char levelLetter(int level) {
        // Only a single-bit level has a letter; a combined mask such as 3 falls through to '-'.
        switch (level) {
            case 1: return 'V';
            case 2: return 'D';
            case 4: return 'I';
            case 8: return 'W';
            case 16: return 'E';
            case 32: return 'A';
            default: return '-';
        }
    }
}
