/*
 * Plays one video, whose URI string arrives in the EXTRA_VIDEO_URL extra, with an ExoPlayer shown
 * in playerView. initView builds and prepares the player and asks it to start as soon as it is
 * ready. The lifecycle overrides then pause it, resume it and release it, so they depend on
 * initView having set player.
 */
package com.prilania.base.ui.mime.play;

import android.os.Bundle;
import android.view.View;

import cn.wpfhmysrp.mntp.R;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.b_2;
import com.viterbi.common.f.i;
import com.prilania.base.databinding.ActivityLocalPlayerBinding;

public class LocalPlayerActivity extends BaseActivity<ActivityLocalPlayerBinding, b_2> {


    /**
     * This intent key is shared with the album screens, which put a MediaFile path under it.
     */
    public static final String EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL";
    private Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_local_player);
    }

    @Override
    public void initView() {
        String videoSource = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        player = new SimpleExoPlayer.Builder(mContext).build();

        binding.playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(videoSource);
        player.setMediaItem(mediaItem);
        player.prepare();

        player.setPlayWhenReady(true);
        i.a("加载中，请稍后");
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player's resources, and the instance cannot be played again
        // afterwards.
        player.release();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }
}
