/*
 * Shows a stack as a RecyclerView list: each row is inflated from item_game_stack, and its vColor
 * view is painted with the item's color resource. mData is the caller's own list rather than a
 * copy, so changes to that list reach the screen only after the caller notifies the adapter.
 */
package com.app.kidifun.activity.games.games.stack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;

import java.util.List;

public class StackItemAdapter extends RecyclerView.Adapter<StackItemAdapter.ViewHolder> {
    public static final String TAG = StackItemAdapter.class.getSimpleName();

    public interface OnItemClick {
        void onItemClick(int value);
    }

    private Context mContext;
    private List<StackItem> mData;
    private int mItemHeight;

    public StackItemAdapter(Context context, List<StackItem> data, int itemHeight) {
        mContext = context;
        mData = data;
        mItemHeight = itemHeight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_game_stack, viewGroup, false));

        // Rows are made non-clickable and get no listener here, so the rows themselves do not
        // react to taps.
        holder.itemView.setClickable(false);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final StackItem item = mData.get(i);

        // colorId is a color resource id, such as R.color.yellow from StackHelper.getColorId,
        // resolved to a color value on each bind; an id that is not a color resource throws
        // Resources.NotFoundException.
        viewHolder.vColor.setBackgroundColor(mContext.getResources().getColor(item.colorId));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemContainer)
        FrameLayout itemContainer;

        @BindView(R.id.vColor)
        View vColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
