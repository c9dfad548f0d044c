/*
 * Wraps a layout root that is already inflated and looks up its empty-state text and its grid by
 * id once, in bind, so callers can reach them as fields.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.wpfhmysrp.mntp.R;

public final class ActivityAlbumPlayBinding implements ViewBinding {

    private final View rootView;
    public final TextView emptyView;
    public final RecyclerView recycler;

    private ActivityAlbumPlayBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout lacks the id, and the field is then null with no
        // error raised here.
        emptyView = rootView.findViewById(R.id.emptyView);
        recycler = rootView.findViewById(R.id.recycler);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAlbumPlayBinding bind(View rootView) {
        return new ActivityAlbumPlayBinding(rootView);
    }
}
