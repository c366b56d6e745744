package paging;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pulls the neighbouring rules pages in by the given offset so their edges peek in at the sides.
 */
public final class SliderPageTransformer implements ViewPager2.PageTransformer {
    private final float pageOffset;

    public SliderPageTransformer(float pageOffset) {
        this.pageOffset = pageOffset;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the centred page and 1 for the next; at 1 the page moves left by
        // pageOffset.
        page.setTranslationX(-pageOffset * position);
    }
}
