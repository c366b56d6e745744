/*
 * Gives every item the same left and right inset, read once from a dimension resource when the
 * decoration is built. The top and bottom insets stay zero.
 */
package slider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnolin.meltefen.R;

/**
 * Keeps each rules page clear of the screen edges by the slider's side padding.
 */
public final class SliderItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;

    public SliderItemDecoration(Context context) {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 16.5 becomes
        // 16.
        padding = (int) context.getResources().getDimension(R.dimen.character_slider_side_padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = padding;
        outRect.right = padding;
    }
}
