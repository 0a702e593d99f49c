/*
 * Stand-in for Unity's UnityPlayer (the Unity engine is not served by any registry). It keeps the
 * current activity and, in place of the game, logs every message sent to it under the tag
 * "Unity" as "object method argument".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String objectName, String methodName, String argument) {
        Log.i("Unity", objectName + " " + methodName + " " + argument);
    }
}
