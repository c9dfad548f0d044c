/* Stand-in for the base library (see README): its title bar; e title, f right icon, g right text. */
package com.viterbi.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.viterbi.common.R;

public final class LayoutTitleBarBinding implements ViewBinding {

    private final View rootView;
    public final TextView e;
    public final ImageView f;
    public final TextView g;

    private LayoutTitleBarBinding(View rootView) {
        this.rootView = rootView;
        e = rootView.findViewById(R.id.tv_title);
        f = rootView.findViewById(R.id.iv_right);
        g = rootView.findViewById(R.id.tv_right);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTitleBarBinding bind(View rootView) {
        return new LayoutTitleBarBinding(rootView);
    }
}
