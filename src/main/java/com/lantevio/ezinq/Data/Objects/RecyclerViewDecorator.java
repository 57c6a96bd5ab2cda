/*
 * Gives every RecyclerView item a 19-pixel inset on each side, so two stacked items end up 38
 * pixels apart.
 */
package com.lantevio.ezinq.Data.Objects;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDecorator extends RecyclerView.ItemDecoration {
@Override
public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
  super.getItemOffsets(outRect, view, parent, state);
  // These are raw pixels, not dp.
  outRect.bottom=19;
  outRect.top=19;
  outRect.left=19;
  outRect.right=19;
    }
}
