/*
 * Shows the public or private album, chosen by the EXTRA_IS_PRIVATE extra, as a grid of stored
 * AlbumVideo rows that can be played, deleted or moved. initData reloads albumVideoList from
 * AlbumVideoDao and derives fileList of their MediaFiles for the adapter. It runs in initView and
 * on every onResume. isEditing switches selection mode, and selectedFileList decides whether the
 * footer or the add button shows. Delete and move map the selection back to rows, write them
 * through the DAO and trim the lists via resetView.
 */
package com.prilania.base.ui.mime.play;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.b_2;
import com.viterbi.common.f.i;
import com.prilania.base.dao.AlbumVideoDao;
import com.prilania.base.dao.DatabaseManager;
import com.prilania.base.databinding.ActivityVideoAlbumBinding;
import com.prilania.base.entitys.AlbumVideo;
import com.prilania.base.entitys.MediaFile;
import com.prilania.base.entitys.SelectMode;
import com.prilania.base.ui.adapter.ChooseVideoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VideoAlbumActivity extends BaseActivity<ActivityVideoAlbumBinding, b_2> {


    /**
     * Holds the rows of the current album. fileList holds their MediaFiles in the same order,
     * because map keeps order, so a grid position indexes both lists.
     */
    private List<AlbumVideo> albumVideoList;
    private List<MediaFile> fileList = new ArrayList<>();
    private ChooseVideoAdapter chooseVideoAdapter;
    private MutableLiveData<List<MediaFile>> selectedFileList = new MutableLiveData<>(new ArrayList<>());
    private boolean isPrivate;
    private AlbumVideoDao albumVideoDao;
    private MutableLiveData<Boolean> isEditing = new MutableLiveData<>(false);
    public static final String EXTRA_IS_PRIVATE = "EXTRA_IS_PRIVATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_album);
    }

    /**
     * Removes the matching rows from the database and then from albumVideoList. resetView drops
     * the same items from fileList and leaves edit mode.
     */
    private void deleteAlbumVideo() {
        List<AlbumVideo> selectedAlbumVideoList = transferSelectedFileList();
        albumVideoDao.deleteAll(selectedAlbumVideoList);
        i.b("删除成功");
        albumVideoList.removeAll(selectedAlbumVideoList);
        resetView();
    }

    private void handleMove() {
        List<AlbumVideo> selectedAlbumVideoList = transferSelectedFileList();
        // Moving a video switches it between the public and the private album
        for (AlbumVideo video : selectedAlbumVideoList) {
            video.isPrivate = !video.isPrivate;
        }
        albumVideoDao.updateAll(selectedAlbumVideoList);
        i.b("移动成功");
        // Moved rows now belong to the other album, so they leave this screen's lists just like
        // deleted ones do.
        albumVideoList.removeAll(selectedAlbumVideoList);
        resetView();
    }

    private void initData() {
        isPrivate = getIntent().getBooleanExtra(EXTRA_IS_PRIVATE, false);
        albumVideoDao = DatabaseManager.getInstance(mContext).getAlbumVideoDao();
        albumVideoList = albumVideoDao.getAlbumVideos(isPrivate);
        // fileList is rebuilt only on API 24 and up, since Stream requires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileList = albumVideoList.stream().map(video -> video.mediaFile).collect(Collectors.toList());
        }
    }

    private void initFooterText() {
        binding.moveToAlbum.setText(isPrivate ? "至公开相册" : "至私密相册");
    }

    private void initTitle() {
        binding.topNavBar.e.setText(isPrivate ? "私密相册" : "公开相册");
        binding.topNavBar.f.setImageResource(R.mipmap.ic_edit);

    }

    private void onRightIconClick() {
        // Only flips the flag; the isEditing observer performs the actual mode switch.
        isEditing.setValue(!isEditing.getValue());
    }

    private void onVideoListEmpty() {
        binding.topNavBar.f.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.GONE);
    }

    private void playVideo(MediaFile file) {
        Intent intent = new Intent(this, LocalPlayerActivity.class);
        intent.putExtra(LocalPlayerActivity.EXTRA_VIDEO_URL, file.path);
        startActivity(intent);
    }

    private void resetView() {
        // This must run before the selection is cleared, because it removes exactly the selected
        // items. The trimmed list is then handed to the adapter through addAllAndClear.
        fileList.removeAll(selectedFileList.getValue());
        selectedFileList.setValue(new ArrayList<>());
        chooseVideoAdapter.addAllAndClear(fileList);
        isEditing.setValue(false);
    }

    /**
     * Maps each selected MediaFile back to its AlbumVideo with List.contains, so matching relies
     * on MediaFile.equals. For example, with 3 rows and 2 of their files selected, it returns
     * those 2 rows. Below API 24 it returns an empty list.
     */
    private List<AlbumVideo> transferSelectedFileList() {
        List<MediaFile> selectedMediaFileList = selectedFileList.getValue();
        List<AlbumVideo> selectedAlbumVideoList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedAlbumVideoList = albumVideoList.stream().filter((albumVideo) -> {
                return selectedMediaFileList.contains(albumVideo.mediaFile);
            }).collect(Collectors.toList());
        }
        return selectedAlbumVideoList;
    }

    @Override
    public void bindEvent() {
        selectedFileList.observe(this, new Observer<List<MediaFile>>() {
            @Override
            public void onChanged(List<MediaFile> mediaFiles) {
                if (mediaFiles.size() > 0) {
                    binding.footer.setVisibility(View.VISIBLE);
                    binding.icAdd.setVisibility(View.GONE);
                } else {
                    binding.footer.setVisibility(View.GONE);
                    binding.icAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        isEditing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEditing) {
                // Every mode change, whether entering or leaving, starts from an empty selection.
                // Entering hands the LiveData to the adapter, and leaving sets
                // SelectMode.NONE_SELECT.
                selectedFileList.setValue(new ArrayList<>());
                if (isEditing)  {
                    chooseVideoAdapter.setSelectedFileList(selectedFileList);
                    binding.topNavBar.f.setImageResource(R.mipmap.ic_done);
                } else {
                    if (chooseVideoAdapter != null) {
                        chooseVideoAdapter.setSelectMode(SelectMode.NONE_SELECT);
                    }
                    binding.topNavBar.f.setImageResource(R.mipmap.ic_edit);
                }
            }
        });

        binding.topNavBar.f.setOnClickListener(view -> {
            onRightIconClick();
        });
        binding.icAdd.setOnClickListener(view -> {
            skipAct(LocalImportActivity.class);
        });
        binding.checkAll.setOnClickListener(view -> {
            // Selects a copy of fileList, so the selection is not the same object that resetView
            // later trims.
            selectedFileList.setValue(new ArrayList<>(fileList));
        });
        binding.moveToAlbum.setOnClickListener(view -> {
            handleMove();
        });
        binding.btnDelete.setOnClickListener(view -> {
            deleteAlbumVideo();
        });

    }

    @Override
    public void initView() {
        initData();
        initTitle();
        initFooterText();

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        binding.recycler.setLayoutManager(manager);
        chooseVideoAdapter = new ChooseVideoAdapter(mContext, fileList, R.layout.item_choose_video, manager);
        binding.recycler.setAdapter(chooseVideoAdapter);

        chooseVideoAdapter.setOnItemClickLitener(new BaseRecylerAdapter.a_2() {
            @Override
            public void a(View itemView, int position, Object o) {
                // fileList is the list the adapter was last given, so the tapped position lines up
                // with it.
                MediaFile file = fileList.get(position);
                playVideo(file);
            }
        });

        if (albumVideoList.size() == 0) {
            onVideoListEmpty();
            return;
        }

        binding.viewVideoEmpty.getRoot().setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return so rows added in LocalImportActivity appear. If the album is now
        // empty, topNavBar.f and the grid are hidden.
        initData();
        if (fileList.size() == 0) {
            onVideoListEmpty();
            return;
        }
        binding.topNavBar.f.setVisibility(View.VISIBLE);
        binding.recycler.setVisibility(View.VISIBLE);
        binding.viewVideoEmpty.getRoot().setVisibility(View.GONE);
        chooseVideoAdapter.addAllAndClear(fileList);
    }

    @Override
    public void onClickCallback(View view) {

    }
}
