package com.game.nsdk.inteface;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click coming within MIN_CLICK_INTERVAL of the last one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;

    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }
}
