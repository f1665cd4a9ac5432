/*
 * Console logger that routes log calls to android.util.Log by numeric level.
 */
package com.tencent.open.a;

import android.util.Log;

/**
 * 控制台logger的实现
 */
public final class e extends i {

    public static final e a = new e();

    /**
     * 将写入到控制台的log分拣到不同的Level下,选择性输出
     */
    @Override
    protected final void a(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        // Levels 1, 2 and 4, and any value not listed, print nothing; 8 goes to Log.w, while 16
        // and 32 both go to Log.e.
        switch (level){

            case 1:
                break;

            case 2:
                break;

            case 4:
                break;

            case 8:
                Log.w(tag,msg,tr);
                break;

            case 16:
                Log.e(tag,msg,tr);
                break;

            case 32:
                Log.e(tag,msg,tr);
                break;
        }
    }


}
