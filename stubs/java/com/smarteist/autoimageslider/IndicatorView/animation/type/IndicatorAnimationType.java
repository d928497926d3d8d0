// Stand-in for AutoImageSlider (com.smarteist.autoimageslider), not the real library: the page indicator's
// animation. This SliderView draws no indicator, so the value is only kept.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    NONE,
    WORM
}
