/*
 * Keeps the BaseActivity instances handed to add in a list, in the order they were added.
 * getCurrent returns the most recently added one, or null when empty, and clear finishes every
 * listed activity and then empties the list.
 */
package com.briralin.base.utils;

import android.support.v4.app.FragmentActivity;

import com.briralin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static ActivityManager instance = new ActivityManager();
    private List<BaseActivity> list = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(BaseActivity activity) {
        list.add(activity);
    }

    public void remove(BaseActivity activity) {
        list.remove(activity);
    }

    public void clear() {
        for (FragmentActivity activity : list) {
            activity.finish();
        }
        list.clear();
    }

    public BaseActivity getCurrent() {
        return list.size() != 0 ? list.get(list.size() - 1) : null;
    }
}
