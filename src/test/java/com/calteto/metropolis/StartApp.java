/*
 * Drives one launch end to end: registers the service's binder through Device, builds whatever
 * activity the manifest names as launcher, and, if that activity starts another within
 * Device.runUntil's wait, builds that one as well. The screen of the last activity built is then
 * walked and its visible texts printed.
 */
package com.calteto.metropolis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine: `mvn test -Dtest=StartApp`, with the stream stand-in served
 * (README). It opens the launcher activity as a device would, does the device's part, runs until
 * PlayerActivity shows and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.bindService();
        // The launcher is looked up from the package manager rather than named, so the run follows
        // the entry point the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // peek leaves the intent queued so the following get can take it; if nothing starts in
        // time, the launcher's own screen is printed instead.
        if (Device.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null)) {
            Intent next = shadowOf(app).getNextStartedActivity();
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs the work the new activity posted to the main looper, so its screen is complete
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are not ViewGroups, so they print nothing; texts print in depth-first
        // child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
