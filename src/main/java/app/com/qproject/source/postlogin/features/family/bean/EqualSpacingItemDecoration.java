/*
 * Sets each row's offsets so every gap, between rows and at the list's edges, equals the one
 * spacing value: every row takes the gap on its leading sides, and only a row on the trailing edge
 * also takes it on the trailing side, so neighbours never double it. Without a given mode, the
 * first getItemOffsets call works one out from the layout manager and keeps it.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap, in pixels, around and between a list's rows. The display mode is HORIZONTAL
 * (0), VERTICAL (1) or GRID (2); without one it is taken from the list's layout manager.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int spacing;
    /**
     * Not final: -1 means not chosen yet, and the first getItemOffsets call replaces it for good,
     * so a later change of layout manager is not picked up.
     */
    private int displayMode;

    public EqualSpacingItemDecoration(int spacing) {
        this(spacing, -1);
    }

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (displayMode == -1) {
            displayMode = resolveDisplayMode(layoutManager);
        }
        if (displayMode == HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = position == itemCount - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else if (displayMode == VERTICAL) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = position == itemCount - 1 ? spacing : 0;
        } else if (displayMode == GRID && layoutManager instanceof GridLayoutManager) {
            int cols = ((GridLayoutManager) layoutManager).getSpanCount();
            // Rows rounded up: with 3 columns and 7 items, (7 + 2) / 3 = 3 rows; item 5 is in the
            // last column (5 % 3 = 2) but in row 1, so it gets a right gap and no bottom gap,
            // while item 6 (row 2) gets the bottom one.
            int rows = (itemCount + cols - 1) / cols;
            outRect.left = spacing;
            outRect.right = position % cols == cols - 1 ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = position / cols == rows - 1 ? spacing : 0;
        }
    }

    private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return GRID;
        }
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            return HORIZONTAL;
        }
        return VERTICAL;
    }
}
