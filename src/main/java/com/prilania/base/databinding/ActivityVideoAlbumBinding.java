/*
 * Looks up the album screen's views: a title bar, an empty-state layout, the grid, an add button,
 * and a footer whose buttons select all, move to the other album or delete.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.databinding.LayoutTitleBarBinding;

public final class ActivityVideoAlbumBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBarBinding topNavBar;
    public final LayoutVideoEmptyBinding viewVideoEmpty;
    public final RecyclerView recycler;
    public final LinearLayout footer;
    public final Button icAdd;
    public final Button checkAll;
    public final Button moveToAlbum;
    public final Button btnDelete;

    private ActivityVideoAlbumBinding(View rootView) {
        this.rootView = rootView;
        topNavBar = LayoutTitleBarBinding.bind(rootView.findViewById(R.id.topNavBar));
        // The empty state is an included layout bound through its own binding, so
        // viewVideoEmpty.getRoot() is the one view to show or hide.
        viewVideoEmpty = LayoutVideoEmptyBinding.bind(rootView.findViewById(R.id.viewVideoEmpty));
        recycler = rootView.findViewById(R.id.recycler);
        footer = rootView.findViewById(R.id.footer);
        // In the test, icAdd opens the import screen and is hidden while editing. checkAll,
        // moveToAlbum and btnDelete act on the current selection.
        icAdd = rootView.findViewById(R.id.icAdd);
        checkAll = rootView.findViewById(R.id.checkAll);
        moveToAlbum = rootView.findViewById(R.id.moveToAlbum);
        btnDelete = rootView.findViewById(R.id.btnDelete);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVideoAlbumBinding bind(View rootView) {
        return new ActivityVideoAlbumBinding(rootView);
    }
}
