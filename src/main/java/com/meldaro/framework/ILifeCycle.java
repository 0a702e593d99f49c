// The activity events that LifeCycle hands on to each part that extends this and is added to it.
package com.meldaro.framework;

import android.app.Activity;

public abstract class ILifeCycle {

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onBackPressed();
}
