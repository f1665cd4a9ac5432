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

    private FileWriter fileWriter;
    private File file;
    private b_2 config;
    /**
     * Set only on the handler thread while a flush runs, so a flush that starts during another one
     * returns without writing.
     */
    private volatile boolean flushing = false;
    private volatile g firstBuffer;
    private volatile g secondBuffer;
    private volatile g activeBuffer;
    private volatile g flushBuffer;
    private char[] chars;

    private HandlerThread handlerThread;
    private Handler handler;


    public a_2(b_2 config){
        this(c_2.b,true,h.a,config);
    }

    public a_2(int level, boolean enabled, h formatter,
                     b_2 config){
        super(level,enabled,formatter);

        this.a(config);

        firstBuffer = new g();
        secondBuffer = new g();

        // activeBuffer takes new log lines and flushBuffer is the buffer being written out; they
        // start as firstBuffer and secondBuffer and trade places in swapBuffers().
        activeBuffer = firstBuffer;
        flushBuffer = secondBuffer;

        // Work array for writing flushBuffer out, sized by config.d(), the same limit that triggers
        // a flush.
        chars = new char[config.d()];

        getWriter();

        handlerThread = new HandlerThread(config.c(),config.f());
        if(null != handlerThread){
            handlerThread.start();
        }

        if(handlerThread.isAlive() && null != handlerThread.getLooper()){
            handler = new Handler(handlerThread.getLooper(),this);
        }
    }

    public void a(){
        // Dropping a pending flush before queueing a new one keeps at most one 1024 message in the
        // queue.
        if(handler.hasMessages(1024)){
            handler.removeMessages(1024);
        }
        handler.sendEmptyMessage(1024);
    }

    public void b() {
        // After the flushes already queued, writes what is still buffered and closes the writer on
        // the handler thread, then stops it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                flush();
                closeWriter();
                handlerThread.quit();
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
        // Appending under the lock of the swap in swapBuffers(), so no line lands in a buffer being
        // written.
        synchronized (this) {
            activeBuffer.a(str);
        }
        if(activeBuffer.a() >= c().d()) {
            a();
        }
    }

    /**
     * 处理刷新消息，交换缓冲区后写入文件
     */
    @Override
    public boolean handleMessage(Message message) {

        if(message.what == 1024){
            flush();
        }

        return true;
    }

    /**
     * 刷新Buffer中的内容，开始写入到FileWriter中
     */
    private void flush() {

        // Flushing only happens on the handler thread; calls from any other thread do nothing.
        if(Thread.currentThread() != handlerThread){
            return;
        }

        if(flushing){
            return;
        }

        flushing = true;

        // Swap first so new lines go to the other buffer while this one is written;
        // flushBuffer.b() runs even when writing throws.
        swapBuffers();

        try {
            flushBuffer.a(getWriter(),chars);
        } catch (IOException ignored) {

        } finally {
            flushBuffer.b();
        }

        flushing = false;

    }

    //获取文件写入器，日志文件变化时重新打开
    private Writer getWriter() {
        File newFile = c().a();
        // Reopen when config returns a different file or no writer exists yet; a null file keeps
        // the current writer.
        if ((newFile != null && !newFile.equals(file)) ||
                (fileWriter == null && newFile != null)) {
            file = newFile;
            closeWriter();
            try {
                // Opened in append mode so earlier log content in the file is kept.
                fileWriter = new FileWriter(file, true);
            } catch (IOException ex) {
                // The closed writer is dropped, so the next call tries to open the file again.
                fileWriter = null;
                return null;
            }
        }
        return fileWriter;
    }


    private void closeWriter(){
        try {

            if(fileWriter != null){
                fileWriter.flush();
                fileWriter.close();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 缓存中切换buffer为待写入缓冲区
     */
    private void swapBuffers() {
        synchronized (this){
            if(activeBuffer == firstBuffer){
                activeBuffer = secondBuffer;
                flushBuffer = firstBuffer;
            }else {
                activeBuffer = firstBuffer;
                flushBuffer = secondBuffer;
            }
        }
    }

    public b_2 c() {
        return config;
    }

    public void a(b_2 config) {
        this.config = config;
    }
}
