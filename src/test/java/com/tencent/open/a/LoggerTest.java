/*
 * Exercises this package's loggers under Robolectric. fileLog logs to log.txt through one a_2,
 * waits on the file with await, ends its writer thread with stop, and then reopens the file with a
 * second a_2. consoleLog sends level bits 1 to 32 through three i instances and checks what
 * ShadowLog captured under each tag.
 */
package com.tencent.open.a;

import static org.junit.Assert.*;

import android.util.Log;
import com.soltator.android.CoreApplication;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()));
    }

    /**
     * Rereads the whole file every 10 ms, up to 500 times (about 5 s), and returns its text once s
     * appears; otherwise it fails with s as the message.
     */
    static String await(File f, String s) throws Exception {
        for (int n = 0; n < 500; n++) {
            String t = read(f);
            if (t.contains(s)) return t;
            Thread.sleep(10);
        }
        throw new AssertionError(s);
    }

    /**
     * After b(), joins each live thread with that name for at most 5000 ms, so the test goes on
     * once that thread has ended or the wait has run out.
     */
    static void stop(a_2 log, String name) throws Exception {
        log.b();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals(name)) t.join(5000);
    }

    @Test public void fileLog() throws Exception {
        File f = new File(CoreApplication.getAppContext().getCacheDir(), "log.txt");
        f.delete();
        a_2 log = new a_2(new b_2(f, "w1", 100, 10));
        log.d(4, Thread.currentThread(), 0, "T", "one", null);
        // read throws when the file is missing, so this also requires the file to exist, still
        // empty, before a() is called.
        assertEquals("", read(f));
        log.a();
        assertTrue(await(f, "one").contains("I/T"));
        log.d(16, Thread.currentThread(), 0, "T", "two", new IOException("boom"));
        assertTrue(await(f, "boom").contains("E/T"));
        stop(log, "w1");
        log.d(4, Thread.currentThread(), 0, "T", "late", null);
        log.a();

        a_2 again = new a_2(c_2.b, true, h.a, new b_2(f, "w2", 100, 10));
        again.d(8, Thread.currentThread(), 0, "T", "three", null);
        again.a();
        String t = await(f, "three");
        // The second writer must keep the earlier lines, and "late", logged after stop, must never
        // have been written.
        assertTrue(t.contains("one") && t.contains("boom") && !t.contains("late"));
        stop(again, "w2");
    }

    static i wrap(int mask, boolean on) {
        return new i(mask, on, h.a) {
            @Override protected void a(int l, Thread t, long m, String g, String s, Throwable r) {
                e.a.a(l, t, m, g, s, r);
            }
        };
    }

    @Test public void consoleLog() {
        Throwable tr = new Throwable();
        i[] loggers = {e.a, wrap(c_2.b, false), wrap(16, true)};
        for (int n = 0; n < 3; n++)
            for (int l = 1; l <= 32; l <<= 1)
                loggers[n].d(l, Thread.currentThread(), 0, "C" + n, "m" + l, tr);
        List<LogItem> logs = ShadowLog.getLogsForTag("C0");
        assertEquals(3, logs.size());
        int[] types = {Log.WARN, Log.ERROR, Log.ERROR};
        for (int k = 0; k < 3; k++) {
            assertEquals(types[k], logs.get(k).type);
            // k = 0, 1, 2 gives m8, m16 and m32, so only levels 8 and above pass for C0, and 32 is
            // logged as ERROR just like 16.
            assertEquals("m" + (8 << k), logs.get(k).msg);
            assertSame(tr, logs.get(k).throwable);
        }
        assertTrue(ShadowLog.getLogsForTag("C1").isEmpty());
        assertEquals("m16", ShadowLog.getLogsForTag("C2").get(0).msg);
        // wrap(16, true) lets only level 16 through, although e.a on its own also passes 8 and 32.
        assertEquals(1, ShadowLog.getLogsForTag("C2").size());
    }
}
