/*
 * Collects log text under the object's lock and writes it to a Writer in chunks the size of a
 * caller's char array. The write leaves the text in place, so callers clear it with b()
 * afterwards.
 */
package com.tencent.open.a;

import java.io.IOException;
import java.io.Writer;

/**
 * log的缓冲区: 攒下的文本一次写入Writer
 */
public class g {

    private final StringBuilder text = new StringBuilder();

    public synchronized void a(String str) {
        text.append(str);
    }

    public synchronized int a() {
        return text.length();
    }

    /**
     * 经由buf分段写入writer并刷新
     */
    public synchronized void a(Writer writer, char[] buf) throws IOException {
        // With a zero-length buffer the loop step would be zero and the loop would never end, so
        // nothing is written.
        if (writer == null || buf.length == 0) {
            return;
        }
        int length = text.length();
        // Example: 10 buffered chars with a 4-char buf are written as 4, 4, then 2.
        for (int start = 0; start < length; start += buf.length) {
            int end = Math.min(length, start + buf.length);
            text.getChars(start, end, buf, 0);
            writer.write(buf, 0, end - start);
        }
        writer.flush();
    }

    public synchronized void b() {
        text.setLength(0);
    }
}
