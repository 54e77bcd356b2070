/*
 * Checks that a MarginAnimation leaves the view's top margin at its end value even when the
 * updates it posts reach the main looper only after it has finished. The test starts it, waits
 * with join, and only then idles the looper, so every posted update runs late; the view must still
 * end with a top margin of 10.
 */
package com.calteto.metropolis.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarginAnimationTest {

    @Test
    public void updatesRunLateStillEndOnTheEndMargin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        View view = new View(activity);
        // A RelativeLayout parent gives the view RelativeLayout.LayoutParams, which the assertion
        // casts to read topMargin.
        layout.addView(view, new RelativeLayout.LayoutParams(10, 10));
        activity.setContentView(layout);

        MarginAnimation animation = new MarginAnimation(activity, view, 0, 10, 1, new LinearInterpolator());
        animation.start();
        animation.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin);
    }
}
