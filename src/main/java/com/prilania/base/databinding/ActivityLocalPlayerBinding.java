/*
 * Gives the local player screen typed access to its one StyledPlayerView, found by id in the
 * inflated root.
 */
package com.prilania.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.wpfhmysrp.mntp.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityLocalPlayerBinding implements ViewBinding {

    private final View rootView;
    public final StyledPlayerView playerView;

    private ActivityLocalPlayerBinding(View rootView) {
        this.rootView = rootView;
        // The view only displays a player; the test reads back the attached ExoPlayer from it with
        // getPlayer.
        playerView = rootView.findViewById(R.id.playerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLocalPlayerBinding bind(View rootView) {
        return new ActivityLocalPlayerBinding(rootView);
    }
}
