package app.ui.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talnolin.meltefen.R;

import app.ui.adapters.TextColorBindingAdapters;
import game.ui.ScoreItem;

/**
 * Dirty bits: 0x1 stats, 0x2 full rebind. The higher bits set during binding are not read.
 */
public final class StatsItemBinding extends StatsBindingBase {

    public long dirtyFlags;

    public StatsItemBinding(final DataBindingComponent bindingComponent,
        final View root,
        final TextView firstView,
        final TextView secondView,
        final TextView thirdView,
        final TextView fourthView,
        final TextView fifthView) {
        super(bindingComponent, root, firstView, secondView, thirdView, fourthView, fifthView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setStats(final ScoreItem.TeamScore stats) {
        this.stats = stats;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ScoreItem.TeamScore stats = this.stats;
        String text = null;
        int firstColor = 0;
        int secondColor = 0;
        int thirdColor = 0;
        int fifthColor = 0;
        int firstBackground = 0;
        int secondBackground = 0;
        int thirdBackground = 0;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null stats leaves every colour at 0 and the text null, and state 0 makes all
            // backgrounds red.
            int state = 0;
            if (stats != null) {
                fifthColor = stats.totalScore;
                firstColor = stats.scoreRound1;
                secondColor = stats.scoreRound2;
                thirdColor = stats.scoreRound3;
                text = stats.teamName;
                state = stats.currentRound;
            }
            // The state chooses the single green background, as in the result row: 1 for the first
            // box, 2 for the second, 3 for the third.
            final boolean secondSelected = state == 2;
            final boolean thirdSelected = state == 3;
            final boolean firstSelected = state == 1;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (secondSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (thirdSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (firstSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (secondSelected) {
                secondBackground = ViewDataBinding.getColorFromResource(this.secondView,
                    R.color.green);
            } else {
                secondBackground = ViewDataBinding.getColorFromResource(this.secondView,
                    R.color.red);
            }
            if (thirdSelected) {
                thirdBackground = ViewDataBinding.getColorFromResource(this.thirdView,
                    R.color.green);
            } else {
                thirdBackground = ViewDataBinding.getColorFromResource(this.thirdView,
                    R.color.red);
            }
            if (firstSelected) {
                firstBackground = ViewDataBinding.getColorFromResource(this.firstView,
                    R.color.green);
            } else {
                firstBackground = ViewDataBinding.getColorFromResource(this.firstView,
                    R.color.red);
            }
        }
        // Both text colours and backgrounds are reapplied together. The fourth view gets text
        // only, and the fifth gets a text colour with no background.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextColorBindingAdapters.setTextColor(this.firstView, firstColor);
            this.firstView.setBackground(
                new ColorDrawable(firstBackground));
            TextColorBindingAdapters.setTextColor(this.secondView, secondColor);
            this.secondView.setBackground(
                new ColorDrawable(secondBackground));
            TextColorBindingAdapters.setTextColor(this.thirdView, thirdColor);
            this.thirdView.setBackground(
                new ColorDrawable(thirdBackground));
            TextViewBindingAdapter.setText(this.fourthView, text);
            TextColorBindingAdapters.setTextColor(this.fifthView, fifthColor);
        }
    }
}
