/*
 * Test helper: launches GameActivity on a fresh plugin (singletons and the IronSource stand-in keep
 * static state across Robolectric tests) and reads what reached the game from the Unity log.
 */
package com.meldaro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsflyer.AppsFlyerProperties;
import com.ironsource.mediationsdk.IronSource;
import com.meldaro.ads.common.AdvertisingProxy;
import com.meldaro.framework.GameActivity;
import com.meldaro.framework.LifeCycle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public final class Game {

    public static ActivityController<GameActivity> launch(Intent intent) throws Exception {
        for (Class<?> cls : new Class<?>[] {AdvertisingProxy.class, LifeCycle.class, IronSource.class, AppsFlyerProperties.class}) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    field.set(null, type == List.class ? new ArrayList<>() : type == Map.class ? new HashMap<>()
                            : type == boolean.class ? false : type == int.class ? 0 : null);
                }
            }
        }
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    /** Runs what the SDKs posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The argument of the first message that reached the game's object under this method. */
    public static String argument(String objectName, String methodName) {
        String prefix = objectName + " " + methodName + " ";
        return logs("Unity").stream().filter(m -> m.startsWith(prefix)).map(m -> m.substring(prefix.length()))
                .findFirst().orElse(null);
    }

    public static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
