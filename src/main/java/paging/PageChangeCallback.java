package paging;

import androidx.viewpager2.widget.ViewPager2;

import game.home.viewmodel.ProgressViewModel;

/**
 * Writes the page the user swiped to back into the rules view model.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final ProgressViewModel viewModel;

    public PageChangeCallback(ProgressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, the index into the slider adapter's list of pages.
        viewModel.currentPage.setValue(position);
    }
}
