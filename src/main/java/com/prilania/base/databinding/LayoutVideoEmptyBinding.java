/*
 * Wraps an included empty-state layout and exposes only its root, so a screen can show or hide
 * that layout as a single view.
 */
package com.prilania.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoEmptyBinding implements ViewBinding {

    private final View rootView;

    private LayoutVideoEmptyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutVideoEmptyBinding bind(View rootView) {
        return new LayoutVideoEmptyBinding(rootView);
    }
}
