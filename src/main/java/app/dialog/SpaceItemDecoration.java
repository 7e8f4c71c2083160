/*
 * Gives each RecyclerView item a top gap of space pixels and half of space on its left and right.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int extra = 0;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        // Integer halves: space 10 gives 5 px per side, so side-by-side items are 10 px apart;
        // space 5 gives 2 per side, 4 apart.
        outRect.left = (space/2);
        outRect.right = (space/2);
    }
}
