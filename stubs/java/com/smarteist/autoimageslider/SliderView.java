// Stand-in for AutoImageSlider (com.smarteist.autoimageslider), not the real library: a FrameLayout that shows
// one of its adapter's slides at a time and, while auto-cycling, moves to the next one every scrollTimeInSec
// seconds (on the main looper) in the set direction. No page indicator and no transition animation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides are child views of the frame, all built when the adapter is set, with only the current
 * one visible; auto-cycling is a chain of delayed main-looper posts, each scheduling the next.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final List<View> slides = new ArrayList<>();
    private int current;
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean backwards;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private int cycleSeq;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.NONE;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is read once and not kept, so later data changes show only after it is set
     * again, unlike the library, whose adapter can notify its slider.
     */
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        current = 0;
        removeAllViews();
        slides.clear();
        if (sliderAdapter != null) {
            addSlides(sliderAdapter);
        }
        showCurrent();
    }

    private <VH extends SliderViewAdapter.ViewHolder> void addSlides(SliderViewAdapter<VH> sliderAdapter) {
        for (int position = 0; position < sliderAdapter.getCount(); position++) {
            VH holder = sliderAdapter.onCreateViewHolder(this);
            sliderAdapter.onBindViewHolder(holder, position);
            slides.add(holder.itemView);
            addView(holder.itemView);
        }
    }

    private void showCurrent() {
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
    }

    /** Kept only: no page indicator is drawn. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /** Kept only: slides switch without a transition animation. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    /** AUTO_CYCLE_DIRECTION_RIGHT (next), _LEFT (previous) or _BACK_AND_FORTH. */
    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        autoCycle = true;
        scheduleNext();
    }

    public void stopAutoCycle() {
        autoCycle = false;
        cycleSeq++;
    }

    private void scheduleNext() {
        final int seq = ++cycleSeq;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (seq == cycleSeq && autoCycle) {
                slideToNext();
                scheduleNext();
            }
        }, Math.max(1, scrollTimeInSec) * 1000L);
    }

    private void slideToNext() {
        int count = slides.size();
        if (count < 2) {
            return;
        }
        if (direction == AUTO_CYCLE_DIRECTION_LEFT) {
            current = (current - 1 + count) % count;
        } else if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (backwards ? current == 0 : current == count - 1) {
                backwards = !backwards;
            }
            current += backwards ? -1 : 1;
        } else {
            current = (current + 1) % count;
        }
        showCurrent();
    }
}
