/* Stand-in for the base library (see README): an adapter of one item layout, with a listener. */
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface a_2 {
        void a(View itemView, int position, Object o);
    }

    protected final Context mContext;
    protected final List<T> mList;
    private final int layoutId;
    protected a_2 mListener;

    public BaseRecylerAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    public void setOnItemClickLitener(a_2 listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
