/*
 * RecyclerView calls getItemOffsets for each child during layout, and the offsets here depend only
 * on the child's layout position and the spacing value. Because spacing is public and mutable,
 * reassigning it changes offsets only on later layout passes.
 */
package app.clean2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Adds right spacing to items and top spacing to positions 1 to 4
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildLayoutPosition(view) % 4 == 0 || parent.getChildLayoutPosition(view) != 0){
            outRect.right = spacing;
        }
        // Position 0 and positions from 5 onward keep a top offset of 0; for example, position 5
        // fails all four tests.
        if (parent.getChildLayoutPosition(view) == 1 || parent.getChildLayoutPosition(view) ==2 ||
                parent.getChildLayoutPosition(view) ==3 || parent.getChildLayoutPosition(view) ==4){
            outRect.top = spacing;
        }
    }
}
