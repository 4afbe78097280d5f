package app.dialog3;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // Splits a 4dp gap across the four columns; every row after the first gets a 16dp top gap.
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 4;
        // With density 2, spacing is 8 px. Columns then get left/right 0/6, 2/4, 4/2 and 6/0, so
        // every gap between neighbours is 8 px.
        int spacing = (int) TypedValue.applyDimension(1, 4, view.getContext().getResources().getDisplayMetrics());
        int topSpacing = (int) TypedValue.applyDimension(1, 16, view.getContext().getResources().getDisplayMetrics());
        outRect.left = (column * spacing) / 4;
        outRect.right = spacing - (((column + 1) * spacing) / 4);
        if (position >= 4) {
            outRect.top = topSpacing;
        }
    }
}
