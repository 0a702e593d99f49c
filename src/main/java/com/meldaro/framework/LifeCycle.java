/*
 * Hands each life-cycle event of GameActivity to every ILifeCycle that was added, in the order
 * they were added. A single lazily created instance serves all callers.
 */
package com.meldaro.framework;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LifeCycle {

    private static LifeCycle _instance;

    private List<ILifeCycle> _lifeCycles = new ArrayList<ILifeCycle>();

    public static LifeCycle getInstance() {
        if (_instance == null) {
            _instance = new LifeCycle();
        }
        return _instance;
    }

    public void add(ILifeCycle lifeCycle) {
        _lifeCycles.add(lifeCycle);
    }

    public void onPause(Activity activity) {
        for (ILifeCycle lifeCycle : _lifeCycles) {
            lifeCycle.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        for (ILifeCycle lifeCycle : _lifeCycles) {
            lifeCycle.onResume(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (ILifeCycle lifeCycle : _lifeCycles) {
            lifeCycle.onDestroy(activity);
        }
    }

    public void onBackPressed() {
        for (ILifeCycle lifeCycle : _lifeCycles) {
            lifeCycle.onBackPressed();
        }
    }
}
