package com.base.model.binding;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stack of open activities, fed by the application's lifecycle callbacks: the last created
 * activity is on top. It also counts the activities that are started (visible).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();
    private final Set<Activity> startedActivities = new HashSet<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * Pushes the activity; an activity already in the stack is not added twice.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
        startedActivities.remove(activity);
    }

    /**
     * Marks the activity as in the foreground and returns how many are.
     */
    public synchronized int addCountActivity(Activity activity) {
        if (activity != null) {
            startedActivities.add(activity);
        }
        return startedActivities.size();
    }

    /**
     * Marks the activity as no longer visible and returns how many still are.
     */
    public synchronized int removeCountActivity(Activity activity) {
        startedActivities.remove(activity);
        return startedActivities.size();
    }

    /**
     * The top activity, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * True when the top activity is of the class.
     */
    public synchronized boolean isActivityForeground(Class<?> cls) {
        Activity top = currentActivity();
        return top != null && top.getClass().equals(cls);
    }

    /**
     * True when the activity right below the top one is of the class.
     */
    public synchronized boolean isPreviousActivity(Class<?> cls) {
        int size = activityStack.size();
        return size >= 2 && activityStack.get(size - 2).getClass().equals(cls);
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity of the class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every open activity that is not of the class.
     */
    public synchronized void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
        activityStack.clear();
    }

    private void finish(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
