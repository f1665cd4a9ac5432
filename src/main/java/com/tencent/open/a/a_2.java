package com.tencent.open.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 所有的文件操作类，主要是写文件操作
 */
public class a_2 extends i implements Handler.Callback {

    private FileWriter b;
    private File c;
    private b_2 a;
    /**
     * Set only on the handler thread while a flush runs, so a flush that starts during another one
     * returns without writing.
     */
    private volatile boolean i = false;
    private volatile g e;
    private volatile g f;
    private volatile g g;
    private volatile g h_3;
    private char[] d;

    private HandlerThread j;
    private Handler k;


    public a_2(b_2 config){
        this(c_2.b,true,h.a,config);
    }

    public a_2(int level, boolean enabled, h formatter,
                     b_2 config){
        super(level,enabled,formatter);

        this.a(config);

        e = new g();
        f = new g();

        // g takes new log lines and h_3 is the buffer being written out; they start as e and f and
        // trade places in i().
        g = e;
        h_3 = f;

        // Work array for writing h_3 out, sized by config.d(), the same limit that triggers a
        // flush.
        d = new char[config.d()];

        g();

        j = new HandlerThread(config.c(),config.f());
        if(null != j){
            j.start();
        }

        if(j.isAlive() && null != j.getLooper()){
            k = new Handler(j.getLooper(),this);
        }
    }

    public void a(){
        // Dropping a pending flush before queueing a new one keeps at most one 1024 message in the
        // queue.
        if(k.hasMessages(1024)){
            k.removeMessages(1024);
        }
        k.sendEmptyMessage(1024);
    }

    public void b() {
        // After the flushes already queued, writes what is still buffered and closes the writer on
        // the handler thread, then stops it.
        k.post(new Runnable() {
            @Override
            public void run() {
                f();
                h();
                j.quit();
            }
        });
    }

    /**
     * 文件日志输出
     */
    @Override
    protected void a(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        String fileMsg = e().a(level,thread,time,tag,msg,tr);
        a(fileMsg);
    }

    /**
     * 这方法里面会判断是否需要刷新缓存，交给后台线程执行
     */
    protected void a(String str) {
        // Appending under the lock of the swap in i(), so no line lands in a buffer being written.
        synchronized (this) {
            g.a(str);
        }
        if(g.a() >= c().d()) {
            a();
        }
    }

    /**
     * 处理刷新消息，交换缓冲区后写入文件
     */
    @Override
    public boolean handleMessage(Message message) {

        if(message.what == 1024){
            f();
        }

        return true;
    }

    /**
     * 刷新Buffer中的内容，开始写入到FileWriter中
     */
    private void f() {

        // Flushing only happens on the handler thread; calls from any other thread do nothing.
        if(Thread.currentThread() != j){
            return;
        }

        if(i){
            return;
        }

        i = true;

        // Swap first so new lines go to the other buffer while this one is written; h_3.b() runs
        // even when writing throws.
        i();

        try {
            h_3.a(g(),d);
        } catch (IOException ignored) {

        } finally {
            h_3.b();
        }

        i = false;

    }

    //获取文件写入器，日志文件变化时重新打开
    private Writer g() {
        File newFile = c().a();
        // Reopen when config returns a different file or no writer exists yet; a null file keeps
        // the current writer.
        if ((newFile != null && !newFile.equals(c)) ||
                (b == null && newFile != null)) {
            c = newFile;
            h();
            try {
                // Opened in append mode so earlier log content in the file is kept.
                b = new FileWriter(c, true);
            } catch (IOException ex) {
                // The closed writer is dropped, so the next call tries to open the file again.
                b = null;
                return null;
            }
        }
        return b;
    }


    private void h(){
        try {

            if(b != null){
                b.flush();
                b.close();
            }

        } catch (IOException ex) {
            com.google.a.a.a.a.a.a_2.a(ex);
        }
    }

    /**
     * 缓存中切换buffer为待写入缓冲区
     */
    private void i() {
        synchronized (this){
            if(g == e){
                g = f;
                h_3 = e;
            }else {
                g = e;
                h_3 = f;
            }
        }
    }

    public b_2 c() {
        return a;
    }

    public void a(b_2 config) {
        this.a = config;
    }
}
