/*
 * Shows MediaFile items in a grid, with a thumbnail and a checkbox in each cell. In NONE_SELECT a
 * tap goes to the item listener. In MULTI_SELECT a tap toggles the file in a LiveData list shared
 * with the screen, and any change to that LiveData redraws every cell. setSelectedFileList must be
 * called before any multi-select tap, because the click handler reads that LiveData.
 */
package com.prilania.base.ui.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.prilania.base.entitys.MediaFile;
import com.prilania.base.entitys.SelectMode;

import java.util.ArrayList;
import java.util.List;

public class ChooseVideoAdapter extends BaseRecylerAdapter<MediaFile> {

    private SelectMode selectMode = SelectMode.NONE_SELECT;
    private MutableLiveData<List<MediaFile>> selectedFileList;
    /**
     * Redraws all cells after any selection change, whether the change came from a tap or from the
     * screen, so the checkboxes stay in step with the selection.
     */
    private final Observer<List<MediaFile>> selectionObserver = mediaFiles -> notifyDataSetChanged();

    public ChooseVideoAdapter(Context context, List<MediaFile> list, int layoutId, GridLayoutManager manager) {
        // A copy, so that addAllAndClear may be handed the caller's list
        super(context, new ArrayList<>(list), layoutId);
    }

    public void setSelectedFileList(MutableLiveData<List<MediaFile>> selectedFileList) {
        this.selectedFileList = selectedFileList;
        // The context must be an activity that is a LifecycleOwner; the observer is then removed
        // when that lifecycle is destroyed.
        selectedFileList.observe((LifecycleOwner) mContext, selectionObserver);
        setSelectMode(SelectMode.MULTI_SELECT);
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void addAllAndClear(List<MediaFile> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaFile file = mList.get(position);
        ImageView thumbnail = holder.itemView.findViewById(R.id.ivThumbnail);
        // The tag records which file the thumbnail was made for, so rebinding the same item, as
        // every selection change does, skips the decode. The check compares references, so an
        // equal MediaFile from a reloaded list is decoded again.
        if (thumbnail.getTag() != file) {
            thumbnail.setTag(file);
            thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Video.Thumbnails.MINI_KIND));
        }
        CheckBox checkBox = holder.itemView.findViewById(R.id.cbSelected);
        checkBox.setVisibility(selectMode == SelectMode.NONE_SELECT ? View.GONE : View.VISIBLE);
        // The checked state comes from the shared list, matched with MediaFile.equals, which
        // compares paths.
        checkBox.setChecked(selectedFileList != null && selectedFileList.getValue().contains(file));
        holder.itemView.setOnClickListener(view -> {
            if (selectMode == SelectMode.NONE_SELECT) {
                if (mListener != null) {
                    mListener.a(view, holder.getAdapterPosition(), file);
                }
                return;
            }
            // The toggle works on a copy, so the list held by the LiveData is never changed in
            // place.
            List<MediaFile> files = new ArrayList<>(selectedFileList.getValue());
            // remove returns false when the file was not selected, so this one call both deselects
            // and chooses when to add. For example, tapping b twice gives [] → [b] → [].
            if (!files.remove(file)) {
                files.add(file);
            }
            selectedFileList.setValue(files);
        });
    }
}
