/*
 * The game's activity, on top of Unity's UnityPlayerActivity. It keeps itself in instance so that
 * the plugin can answer the game through sendToUnity, and hands its pause, resume, destroy and
 * back-press to LifeCycle.
 */
package com.meldaro.framework;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity {

    public static GameActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public void sendToUnity(String objectName, String methodName, String argument) {
        UnityPlayer.UnitySendMessage(objectName, methodName, argument);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifeCycle.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycle.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        LifeCycle.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        LifeCycle.getInstance().onBackPressed();
        super.onBackPressed();
    }
}
