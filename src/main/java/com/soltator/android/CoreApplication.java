/*
 * Application base class that keeps the running instance in a static field, so static helpers can
 * reach preferences, context, toasts and snackbars without being handed a context. The field is
 * set in onCreate, so every static helper here depends on that having run first. The user id and
 * device id are read from the private "wine_list" preferences. The on... hook methods only log a
 * warning here and are meant to be overridden by a subclass.
 */
package com.soltator.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Toast;

import com.soltator.android.analytics.AnalyticsParam;
import com.soltator.android.analytics.AnalyticsEvent;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * 用户APP的基类
 */
public abstract class CoreApplication extends Application {
    private static final String TAG = "CoreApplication";

    /**
     * Set once in onCreate; before that, getPrefs, getAppContext and showToast have no instance to
     * use.
     */
    protected static CoreApplication instance;

    /**
     * 获取SharedPreference的方法
     */
    public static SharedPreferences getPrefs() {
        return instance.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    }

    /**
     * 获取CoreApplication的实例对象
     */
    public static CoreApplication getInstance() {
        return instance;
    }

    /**
     * 从SharedPreference中获取USERID
     */
    public static long getUserId() {
        // Returns 0 when no user id has been stored.
        return getPrefs().getLong("userId", 0);
    }

    /**
     * 再封一层获取ApplicationContext
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * 网络不可用呼出SnackBar
     */
    public static void showNoInternetSnackbar(Activity parentActivity) {
        if (parentActivity != null) {
            // A duration of 0 is Snackbar.LENGTH_LONG, and the bar is anchored on the activity's
            // content view.
            Snackbar.make(parentActivity.findViewById(android.R.id.content), R.string.no_internet_connection, 0).show();
        }
    }

    /**
     * SnackBar展示消息
     */
    public static void showSnackbar(Activity activity, String message) {
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), message, 0).show();
        }
    }

    //获取SharedPreference中DeviceUUID
    private static String deviceUuid;

    /**
     * Rereads the stored id on each call, and makes and saves a random UUID only when none exists;
     * the class lock keeps two first calls from saving two different ids.
     */
    public synchronized static String getDeviceUuid() {
        deviceUuid = getPrefs().getString("device_uuid", null);
        if (deviceUuid == null) {
            deviceUuid = UUID.randomUUID().toString();
            getPrefs().edit().putString("device_uuid", deviceUuid).apply();
        }
        return deviceUuid;
    }

    public synchronized static void setDeviceUuid(String newDeviceUUID) {
        // Overwrites the stored id, which the next getDeviceUuid call reads back.
        getPrefs().edit().putString("device_uuid", newDeviceUUID).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this object to all the static helpers, and nothing above works until this line
        // has run.
        instance = this;
    }

    public void onCountUpdated(int count) {
        // Default for each callback hook below: only a warning is logged, so events reach nothing
        // unless a subclass overrides the method.
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }


    public void onSessionData(int i, Serializable[] serializables) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onErrorReported(Throwable throwable) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onEventTracked(String event, Map<String, Object> params) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onPropertySet(String propertyId, String value) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onPermissionsRequested(Activity parentActivity, String[] permissions) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onScreenViewed(final Activity activity, final String screen) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onTrackingEvent(AnalyticsEvent event, AnalyticsParam... params) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public void onPurchaseTracked(Long productId, int quantity, Long price) {
        Log.w(TAG, "Remember to override this method in MyApplication !");
    }

    public static void showToast(final String s) {
        Toast.makeText(instance, s, Toast.LENGTH_LONG).show();
    }

}
