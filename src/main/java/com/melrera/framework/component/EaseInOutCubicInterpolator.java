/*
 * Maps progress from 0 to 1 onto an ease-in-out cubic curve: slow at both ends and fastest at the
 * midpoint, where the output is 0.5.
 */
package com.melrera.framework.component;

import android.animation.TimeInterpolator;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float v) {
        // For example, v=0.25 doubles to 0.5 and gives 0.5*0.125=0.0625. For v=0.75, doubling
        // gives 1.5, then 1.5-2 gives -0.5, so the result is 0.5*(-0.125+2)=0.9375.
        float value = (v *= 2) < 1 ? 0.5f * v * v * v
                : 0.5f * ((v -= 2) * v * v + 2);
        return value;
    }
}
