/*
 * Lists the device's video files in a three-column grid and opens a tapped one in
 * LocalPlayerActivity. initView starts a storage query through ContentResolverUtil and builds the
 * grid inside its callback, so the adapter and its click listener exist only once results arrive.
 * A null or empty result shows emptyView instead. A tap looks up the MediaFile by position in the
 * list the callback delivered and sends its path to the player.
 */
package com.prilania.base.ui.mime.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.b_2;
import com.prilania.base.databinding.ActivityAlbumPlayBinding;
import com.prilania.base.entitys.MediaFile;
import com.prilania.base.entitys.MediaFileType;
import com.prilania.base.ui.adapter.ChooseVideoAdapter;
import com.prilania.base.utils.ContentResolverUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumPlayActivity extends BaseActivity<ActivityAlbumPlayBinding, b_2> {

    private ChooseVideoAdapter chooseVideoAdapter;
    private List<MediaFile> mediaFileList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_album_play);
    }

    /**
     * Only the path is passed, under LocalPlayerActivity.EXTRA_VIDEO_URL, and the player builds a
     * media URI from that string.
     */
    private void playVideo(MediaFile file) {
        Intent intent = new Intent(this, LocalPlayerActivity.class);
        intent.putExtra(LocalPlayerActivity.EXTRA_VIDEO_URL, file.path);
        startActivity(intent);
    }

    @Override
    public void initView() {
        ContentResolverUtil.getMediaFileInStorage(mContext, MediaFileType.VIDEO, mediaFileList -> {
            // The callback parameter shadows the field, so it is copied here to keep the field
            // equal to the list the adapter shows.
            this.mediaFileList = mediaFileList;

            if (mediaFileList == null || mediaFileList.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recycler.setVisibility(View.GONE);
                return;
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }

            // Three columns, and the same manager is given to both the RecyclerView and the
            // adapter.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            binding.recycler.setLayoutManager(manager);
            chooseVideoAdapter = new ChooseVideoAdapter(mContext, mediaFileList, R.layout.item_choose_video, manager);
            binding.recycler.setAdapter(chooseVideoAdapter);

            chooseVideoAdapter.setOnItemClickLitener(new BaseRecylerAdapter.a_2() {
                @Override
                public void a(View itemView, int position, Object o) {
                    MediaFile file = mediaFileList.get(position);
                    playVideo(file);
                }
            });
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }
}
