/*
 * Launches GameActivity, checks that it keeps itself in instance, then records which life-cycle
 * events LifeCycle hands to an added ILifeCycle.
 */
package com.meldaro.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.meldaro.Game;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launchKeepsInstanceAndHandsLifeCycleOn() throws Exception {
        ActivityController<GameActivity> game = Game.launch(new Intent());
        assertSame(game.get(), GameActivity.instance);

        List<String> events = new ArrayList<String>();
        // Added after launch, so the resume from setup is not recorded.
        LifeCycle.getInstance().add(new ILifeCycle() {
            public void onPause(Activity activity) { events.add("pause"); }
            public void onResume(Activity activity) { events.add("resume"); }
            public void onDestroy(Activity activity) { events.add("destroy"); }
            public void onBackPressed() { events.add("back"); }
        });
        game.pause().resume();
        game.get().onBackPressed();
        // Stop reaches no listener, since ILifeCycle has no stop event, and back is heard once
        // from the direct onBackPressed call.
        game.pause().stop().destroy();
        assertEquals(List.of("pause", "resume", "back", "pause", "destroy"), events);
    }
}
