/*
 * Tracks each activity created after init through the application's lifecycle callbacks, so that
 * other code can finish activities in bulk. init must run first: it stores the Application and
 * registers this singleton. After that, onActivityCreated appends and onActivityDestroyed removes
 * each activity, which keeps the list in creation order.
 */
package com.renvotix.wyy.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Activity 管理类
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /** 当前应用上下文对象 */
    private Application mApplication;
    /** Live activities, oldest first */
    private final List<Activity> mActivitySet = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Call this once; a second call registers the callbacks again, so each activity would be added
     * twice.
     */
    public void init(Application application) {
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 获取 Application 对象
     */
    public Application getApplication() {
        // Returns null until init has run.
        return mApplication;
    }

    /**
     * 销毁所有的 Activity，除了这些类的
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... classArray) {
        // Iterating over a copy means a removal from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivitySet)) {
            boolean keep = false;
            for (Class<? extends Activity> clazz : classArray) {
                // The match is on the exact class, so a subclass of a kept class is still
                // finished; with no arguments, every activity that is not already finishing is
                // finished.
                if (activity.getClass() == clazz) {
                    keep = true;
                    break;
                }
            }
            if (!keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivitySet.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivitySet.remove(activity);
    }
}
