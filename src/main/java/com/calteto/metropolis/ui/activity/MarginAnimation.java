package com.calteto.metropolis.ui.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import java.util.Calendar;

public class MarginAnimation extends Thread {
    final String TAG = "MarginAnimation";

    View mView;
    int mStartMargin;
    int mEndMargin;
    long mTotalTime;
    long mStartTime;
    Activity mActivity;
    Interpolator mInterpolator;

    public MarginAnimation(Activity activity, View view, int startmargin, int endmargin, int totaltime, Interpolator interpolator) {
        mView = view;
        mStartMargin = startmargin;
        mEndMargin = endmargin;
        mTotalTime = totaltime;
        mInterpolator = interpolator;
        mActivity = activity;
    }
    @Override
    public void run() {
        // With a total time of zero or less, the loop runs once and its update sets the end margin.
        mStartTime = Calendar.getInstance().getTimeInMillis();
        // Posts a top margin update to the UI thread about every 50 ms until one is posted after
        // the total time has passed; that last one sets the end margin.
        boolean last = false;
        while (!isInterrupted() && !last) {
            last = Calendar.getInstance().getTimeInMillis() - mStartTime >= mTotalTime;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isInterrupted() here is the enclosing thread's method, so a post already
                    // queued does nothing once the animation thread is interrupted.
                    if (!isInterrupted()) {
                        long cur_time = Calendar.getInstance().getTimeInMillis();
                        // The post runs some time after it was queued, so the elapsed time can pass
                        // the total; the fraction then stays at 1.0.
                        float perc_done = cur_time - mStartTime >= mTotalTime ? 1f : ((cur_time - mStartTime) * 1.0f) / mTotalTime;
                        int new_margin = (int) ((mEndMargin - mStartMargin) * 1.0f * mInterpolator.getInterpolation(perc_done)) + mStartMargin;
                        // The view's parent must be a RelativeLayout, or this cast throws.
                        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                        Log.v(TAG, String.format("Setting Margin to %d", new_margin));
                        p.topMargin = new_margin;
                        mView.setLayoutParams(p);
                    }
                }
            });
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread without posting further updates.
                return;
            }
        }
    }

}
