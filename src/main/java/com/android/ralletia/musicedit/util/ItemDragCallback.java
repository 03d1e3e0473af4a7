/*
 * Lets a RecyclerView's items be reordered by dragging, with swiping turned off. ItemTouchHelper
 * asks getMovementFlags which drag directions are allowed. It asks the adapter whether a long
 * press starts a drag. onSelectedChanged highlights the picked row and vibrates. Each onMove step
 * passes the two adapter positions to the adapter's itemMove. After the drop, clearView resets the
 * highlight and rebinds the list.
 */
package com.android.ralletia.musicedit.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.adapter.BaseAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final BaseAdapter<?> mAdapter;
    private final Context mContext;

    public ItemDragCallback(Context context, BaseAdapter<?> adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // Rebinds every row after the drop, so views that moved during the drag show their final
        // data.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first;
        // otherwise grids would fall into the linear branch and be limited to one axis. Any other
        // layout manager gets 0, which disables dragging.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL)
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            else
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = 0;
        }
        // Swipe flags are 0, so rows can be dragged but never swiped away.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mAdapter.isLongPressDragEnabled();
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder srcHolder,
                          @NonNull RecyclerView.ViewHolder targetHolder) {
        int draggingPosition = srcHolder.getAdapterPosition();
        int targetPosition = targetHolder.getAdapterPosition();
        // Called once for every position the dragged row passes over. For example, dragging row 2
        // down past rows 3 and 4 calls itemMove(2, 3) and then itemMove(3, 4).
        mAdapter.itemMove(draggingPosition, targetPosition);
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the idle state the view holder is null, so the highlight and the 70 ms vibration only
        // run once a drag or swipe has started.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_66000000));
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * getMovementFlags gives no swipe directions, so there is nothing to handle here.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }
}
