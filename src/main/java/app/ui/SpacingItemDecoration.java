/*
 * Pads every RecyclerView item by the same pixel amount on all four sides.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  public SpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // 设置每个项的间隔
    outRect.left = spacing;
    // Neighbouring items each add their own offset, so with spacing 8 there are 16 px between
    // items but 8 px at the list edges.
    outRect.right = spacing;
    outRect.bottom = spacing;
    outRect.top = spacing;
  }
}
