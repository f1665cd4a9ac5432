package com.tencent.open.a;

import java.io.IOException;
import java.io.Writer;

/**
 * log的缓冲区: 攒下的文本一次写入Writer
 */
public class g {

    private final StringBuilder a = new StringBuilder();

    public synchronized void a(String str) {
        a.append(str);
    }

    public synchronized int a() {
        return a.length();
    }

    /**
     * 经由buf分段写入writer并刷新
     */
    public synchronized void a(Writer writer, char[] buf) throws IOException {
        if (writer == null || buf.length == 0) {
            return;
        }
        int length = a.length();
        for (int start = 0; start < length; start += buf.length) {
            int end = Math.min(length, start + buf.length);
            a.getChars(start, end, buf, 0);
            writer.write(buf, 0, end - start);
        }
        writer.flush();
    }

    public synchronized void b() {
        a.setLength(0);
    }
}
