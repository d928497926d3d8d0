/*
 * Shows a one-second spread effect with two stacked image views over one drawable: the lower one
 * fades in and out, and the upper one grows by a fifth while fading. Control goes through
 * AnimationHandler on the main looper. A what-0 message makes the view visible, starts both
 * animation sets through StartRunnable and schedules resetState 1050 ms later to clear and hide
 * everything, while a what-1 message cancels at once. The running flag blocks a second start until
 * the current cycle is reset.
 */
package com.cynonia.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cynonia.live.R;

public class SpreadView extends FrameLayout {

    public Context context;
    public AnimationHandler handler;
    public View pulseView;
    public View ringView;
    public AnimationSet pulseAnimation;
    public StartRunnable startRunnable;
    public AnimationSet ringAnimation;
    public boolean running;

    /**
     * The context is stored before initViews, which needs it to create the ImageViews; an
     * exception in any step is swallowed, leaving the later fields null.
     */
    public SpreadView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        context = ctx;
        try {
            // Bound to the main looper, so each callback, including the posted start and reset,
            // touches the views on the UI thread whatever thread sends the message.
            handler = new AnimationHandler(Looper.getMainLooper());
            startRunnable = new StartRunnable();
            initViews();
            initRingAnimation();
            initPulseAnimation();
        } catch (Exception ignore) {
        }
    }

    public final void initRingAnimation() {
        try {
            ringAnimation = new AnimationSet(true);
            AlphaAnimation firstAlpha = new AlphaAnimation(0.0f, 1.0f);
            firstAlpha.setDuration(200);
            firstAlpha.setInterpolator(new LinearInterpolator());
            AlphaAnimation secondAlpha = new AlphaAnimation(1.0f, 0.2f);
            secondAlpha.setDuration(700);
            // The start offsets chain the fades back to back: 200 ms, then 200 + 700 = 900 ms, so
            // thirdAlpha ends at 900 + 100 = 1000 ms.
            secondAlpha.setStartOffset(200);
            secondAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation thirdAlpha = new AlphaAnimation(0.2f, 0.0f);
            thirdAlpha.setDuration(100);
            thirdAlpha.setStartOffset(900);
            thirdAlpha.setInterpolator(new LinearInterpolator());
            // The set takes its 1000 ms span from the fades; a set duration would be forced onto each of them.
            // Keeps the last frame after the cycle ends. resetState clears it with clearAnimation.
            ringAnimation.setFillAfter(true);
            ringAnimation.addAnimation(firstAlpha);
            ringAnimation.addAnimation(secondAlpha);
            ringAnimation.addAnimation(thirdAlpha);
        } catch (Exception ignore) {
        }
    }

    public final void initPulseAnimation() {
        try {
            pulseAnimation = new AnimationSet(true);
            // Grows from 1x to 1.2x about the view's centre over the full 1000 ms, so a 100 px
            // wide view reaches 120 px, 10 px past each side.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
            scaleAnimation.setDuration(1000);
            AlphaAnimation firstAlpha = new AlphaAnimation(0, 1);
            firstAlpha.setDuration(125);
            AlphaAnimation secondAlpha = new AlphaAnimation(1, 0);
            secondAlpha.setDuration(875);
            // The offset equals the first fade's 125 ms, and 125 + 875 = 1000 ms, so the pulse
            // ends together with its scale and with the ring set.
            secondAlpha.setStartOffset(125);
            pulseAnimation.setFillAfter(true);
            pulseAnimation.addAnimation(scaleAnimation);
            pulseAnimation.addAnimation(firstAlpha);
            pulseAnimation.addAnimation(secondAlpha);
        } catch (Exception ignore) {
        }
    }

    public final void initViews() {
        setVisibility(GONE);
        ringView = new ImageView(context);
        pulseView = new ImageView(context);
        ringView.setBackgroundResource(R.drawable.bg_seat_grid_item);
        pulseView.setBackgroundResource(R.drawable.bg_seat_grid_item);
        // pulseView is added second, so it draws above ringView.
        FrameLayout.LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(ringView, flp);
        addView(pulseView, flp);
    }

    @SuppressLint("HandlerLeak")
    public class AnimationHandler extends Handler {

        public AnimationHandler(Looper looper) {
            super(looper);
        }

        // what 0 starts one spread cycle, what 1 cancels it
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    // A start that arrives during a cycle is dropped: two what-0 messages 300 ms
                    // apart give one cycle, and the next start is accepted only after resetState
                    // runs at 1050 ms.
                    if (!running) {
                        running = true;
                        // Posted rather than run inline, so cancelAll can still remove it with
                        // removeCallbacks if a cancel is handled first.
                        handler.post(startRunnable);
                        // 1050 ms is 50 ms past the 1000 ms span of both sets, so the held last
                        // frame is cleared only after the animations finish.
                        handler.postDelayed(this::resetState, 1050L);
                    }
                } else if (msg.what == 1) {
                    cancelAll();
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Same teardown as resetState, plus removal of a start that was posted but has not run
         * yet; the separate try lets that removal happen even if the view calls throw.
         */
        public final void cancelAll() {
            try {
                running = false;
                ringView.clearAnimation();
                pulseView.clearAnimation();
                setVisibility(GONE);
            } catch (Exception ignore) {
            }
            try {
                handler.removeCallbacks(startRunnable);
            } catch (Exception ignore) {
            }
        }

        /**
         * Runs at the end of each cycle; clearing running here is what lets the next what-0
         * message start a new cycle.
         */
        public final void resetState() {
            try {
                running = false;
                ringView.clearAnimation();
                pulseView.clearAnimation();
                setVisibility(GONE);
            } catch (Exception ignore) {
            }
        }
    }

    public class StartRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Made visible before the animations start, because the whole view is GONE between
                // cycles and its children would not draw.
                setVisibility(VISIBLE);
                ringView.startAnimation(ringAnimation);
                pulseView.startAnimation(pulseAnimation);
            } catch (Exception ignore) {
            }
        }
    }
}
