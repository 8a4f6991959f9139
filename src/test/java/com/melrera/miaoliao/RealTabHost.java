/*
 * Replaces Robolectric's TabHost and TabSpec shadows with empty ones, so the framework's own
 * TabHost code builds the tab bar and handles taps.
 */
package com.melrera.miaoliao;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs to itself (the tab bar stays empty and taps do
 * nothing): these empty shadows let the real TabHost run. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
