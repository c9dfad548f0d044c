/*
 * Lets the user pick device videos and save them as AlbumVideo rows in the public or private
 * album. The storage query callback fills fileList and builds the grid. selectedFileList is a
 * LiveData shared with the adapter and watched in bindEvent, which switches the topNavBar.g label
 * and colour and shows the footer only while something is chosen. Tapping topNavBar.g toggles
 * between all and none, and the two album buttons insert the current selection and close the
 * screen.
 */
package com.prilania.base.ui.mime.play;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.b_2;
import com.viterbi.common.f.i;
import com.prilania.base.dao.AlbumVideoDao;
import com.prilania.base.dao.DatabaseManager;
import com.prilania.base.databinding.ActivityLocalImportBinding;
import com.prilania.base.entitys.AlbumVideo;
import com.prilania.base.entitys.MediaFile;
import com.prilania.base.entitys.MediaFileType;
import com.prilania.base.ui.adapter.ChooseVideoAdapter;
import com.prilania.base.utils.ContentResolverUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LocalImportActivity extends BaseActivity<ActivityLocalImportBinding, b_2> {

    private List<MediaFile> fileList = new ArrayList<>();
    private ChooseVideoAdapter chooseVideoAdapter;
    /**
     * Starts as an empty list rather than null, so the size checks in the observer and in
     * onRightTextClick can read it before anything is picked.
     */
    private MutableLiveData<List<MediaFile>> selectedFileList = new MutableLiveData<>(new ArrayList<>());
    private int inActivatedColor;
    private int activatedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_local_import);
    }

    /**
     * Turns every selected MediaFile into an AlbumVideo carrying isPrivate and stores them in one
     * insertAll call. The insert, the message and finish all sit inside the API 24 check because
     * Stream needs it, so below that level none of them run.
     */
    private void addToAlbum(boolean isPrivate) {
        AlbumVideoDao albumVideoDao = DatabaseManager.getInstance(mContext).getAlbumVideoDao();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            albumVideoDao.insertAll(
                    selectedFileList.getValue().stream()
                            .map(mediaFile -> new AlbumVideo(mediaFile, isPrivate))
                            .collect(Collectors.toList())
            );
            i.b("导入成功");
            finish();
        }
    }

    /**
     * The colours are read once here so the observer has them, and initView calls this before
     * anything else.
     */
    private void initData() {
        inActivatedColor = ContextCompat.getColor(mContext, R.color.secondaryBlack);
        activatedColor = ContextCompat.getColor(mContext, R.color.primaryColor);
    }

    private void onRightTextClick() {
        // The sizes decide the toggle. With 6 files and 2 picked, it selects all 6 as a copy of
        // fileList. With 6 of 6 picked, it clears. The copy keeps later selection edits from
        // touching fileList.
        if (selectedFileList.getValue().size() == fileList.size()) {
            selectedFileList.setValue(new ArrayList<>());
        } else {
            selectedFileList.setValue(new ArrayList<>(fileList));
        }
    }

    @Override
    public void bindEvent() {
        selectedFileList.observe(this, new Observer<List<MediaFile>>() {
            @Override
            public void onChanged(List<MediaFile> mediaFiles) {
                // Uses the same size rule as onRightTextClick, so the label matches what the next
                // tap will do.
                if (mediaFiles.size() == fileList.size()) {
                    binding.topNavBar.g.setText("取消全选");
                    binding.topNavBar.g.setTextColor(inActivatedColor);
                } else {
                    binding.topNavBar.g.setText("全选");
                    binding.topNavBar.g.setTextColor(activatedColor);
                }
                if (mediaFiles.size() > 0) {
                    binding.footer.setVisibility(View.VISIBLE);
                } else {
                    binding.footer.setVisibility(View.GONE);
                }
            }
        });

        binding.topNavBar.g.setOnClickListener(view -> {
            onRightTextClick();
        });
        binding.publicAlbum.setOnClickListener(view -> {
            addToAlbum(false);
        });
        binding.privateAlbum.setOnClickListener(view -> {
            addToAlbum(true);
        });
    }

    @Override
    public void initView() {
        initData();
        ContentResolverUtil.getMediaFileInStorage(mContext, MediaFileType.VIDEO, fileList -> {
            this.fileList = fileList;
            // With nothing to import, topNavBar.g is hidden too, so the toggle cannot be used on
            // an empty list.
            if (fileList == null || fileList.size() == 0) {
                binding.topNavBar.g.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recycler.setVisibility(View.GONE);
                return;
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            binding.recycler.setLayoutManager(manager);
            chooseVideoAdapter = new ChooseVideoAdapter(mContext, fileList, R.layout.item_choose_video, manager);
            // The adapter gets the same LiveData instance that bindEvent observes, so selection
            // state is shared between the grid and the footer logic.
            chooseVideoAdapter.setSelectedFileList(selectedFileList);
            binding.recycler.setAdapter(chooseVideoAdapter);
        });
    }

    @Override
    public void onClickCallback(View view) {

    }
}
