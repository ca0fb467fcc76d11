/*
 * Base RecyclerView adapter whose view holders bind themselves: onBindViewHolder only forwards the
 * position to the holder's onBindView. It remembers the RecyclerView it is attached to and gives
 * it a vertical LinearLayoutManager if none is set. Item and child click listeners registered on
 * the adapter are wired into each holder when it is constructed, and report the attached
 * RecyclerView with the holder's adapter position.
 */
package com.renvotix.wyy.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 适配器技术基类
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private SparseArray<OnChildClickListener> mChildClickListeners;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept for click callbacks and as the parent when holders inflate their layout.
        mRecyclerView = recyclerView;
        // Lists that set no layout manager are plain vertical lists
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * 设置条目点击监听（在 setAdapter 之前设置）
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 设置条目子 View 点击监听（在 setAdapter 之前设置）
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        // One listener per view id; registering the same id again replaces the earlier listener.
        mChildClickListeners.put(id, listener);
    }

    /**
     * 条目 ViewHolder
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            // Inflated against the attached RecyclerView so the layout's params apply, but not
            // attached to it: RecyclerView adds the item view itself.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Listeners are read when the holder is made, so they are set before setAdapter
            if (mItemClickListener != null) {
                // The position is read at click time, not bind time, so it stays correct after
                // items move; it is NO_POSITION (-1) if the holder is being removed.
                itemView.setOnClickListener(view -> mItemClickListener.onItemClick(mRecyclerView, itemView, getAdapterPosition()));
            }
            if (mChildClickListeners != null) {
                for (int i = 0; i < mChildClickListeners.size(); i++) {
                    OnChildClickListener listener = mChildClickListeners.valueAt(i);
                    // Each registered id is looked up in this item's layout, so every item layout
                    // must contain it.
                    View childView = findViewById(mChildClickListeners.keyAt(i));
                    // The listener is copied to a local so each lambda keeps its own; the clicked
                    // child view is passed on.
                    childView.setOnClickListener(view -> listener.onChildClick(mRecyclerView, view, getAdapterPosition()));
                }
            }
        }

        /**
         * 数据绑定回调
         */
        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * RecyclerView 条目点击监听类
     */
    public interface OnItemClickListener {

        /**
         * 当 RecyclerView 某个条目被点击时回调
         *
         * @param recyclerView      RecyclerView 对象
         * @param itemView          被点击的条目对象
         * @param position          被点击的条目位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * RecyclerView 条目子 View 点击监听类
     */
    public interface OnChildClickListener {

        /**
         * 当 RecyclerView 某个条目子 View 被点击时回调
         *
         * @param recyclerView      RecyclerView 对象
         * @param childView         被点击的条目子 View
         * @param position          被点击的条目位置
         */
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
