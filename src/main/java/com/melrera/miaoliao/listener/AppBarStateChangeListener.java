/*
 * Turns AppBarLayout offset updates into EXPANDED, COLLAPSED or IDLE, and calls onStateChanged
 * only when the state differs from the previous one.
 */
package com.melrera.miaoliao.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 展开、折叠和中间状态，只在状态改变时回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first update at 0 or at full collapse fires a callback, while a first
     * update in between does not.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
