// Stand-in for AutoImageSlider (com.smarteist.autoimageslider), not the real library: the transition between
// slides. SIMPLETRANSFORMATION is a plain switch, which is what this SliderView does.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
