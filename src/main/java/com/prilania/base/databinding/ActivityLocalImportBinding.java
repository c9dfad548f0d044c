/*
 * Looks up the views of the import screen once: a shared title bar with its own binding, the
 * empty-state text, the grid, and a footer whose two buttons send the chosen videos to the public
 * album or the private one.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.wpfhmysrp.mntp.R;

import com.viterbi.common.databinding.LayoutTitleBarBinding;

public final class ActivityLocalImportBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBarBinding topNavBar;
    public final TextView emptyView;
    public final RecyclerView recycler;
    public final LinearLayout footer;
    public final Button publicAlbum;
    public final Button privateAlbum;

    private ActivityLocalImportBinding(View rootView) {
        this.rootView = rootView;
        // The included title bar is found by its id, and that view is handed to
        // LayoutTitleBarBinding.bind, which looks up the title bar's own views inside it.
        topNavBar = LayoutTitleBarBinding.bind(rootView.findViewById(R.id.topNavBar));
        emptyView = rootView.findViewById(R.id.emptyView);
        recycler = rootView.findViewById(R.id.recycler);
        footer = rootView.findViewById(R.id.footer);
        publicAlbum = rootView.findViewById(R.id.publicAlbum);
        privateAlbum = rootView.findViewById(R.id.privateAlbum);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLocalImportBinding bind(View rootView) {
        return new ActivityLocalImportBinding(rootView);
    }
}
