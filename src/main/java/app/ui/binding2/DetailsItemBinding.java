package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;

import com.talnolin.meltefen.R;

import app.ui.adapters.TextColorBindingAdapters;
import game.ui.ScoreItem;

/**
 * Dirty bits: 0x1 details, 0x2 full rebind.
 */
public final class DetailsItemBinding extends DetailsBindingBase {

    public static final SparseIntArray detailIds;
    public long dirtyFlags;

    public DetailsItemBinding(final DataBindingComponent bindingComponent,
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
    public void setDetails(final ScoreItem.TeamScore details) {
        this.details = details;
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
        final ScoreItem.TeamScore details = this.details;
        String text = null;
        int firstColor = 0;
        int secondColor = 0;
        int thirdColor = 0;
        int fifthColor = 0;
        // With nothing dirty or a null details object, every colour stays 0 and the text stays
        // null. The block below writes them only when dirty.
        if ((dirtyFlags & 0x3L) != 0x0L && details != null) {
            firstColor = details.scoreRound1;
            secondColor = details.scoreRound2;
            thirdColor = details.scoreRound3;
            fifthColor = details.totalScore;
            text = details.teamName;
        } else {
            text = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null details object therefore pushes colour 0 into all four colour adapters and
            // clears the text.
            TextColorBindingAdapters.setTextColor(this.firstView, firstColor);
            TextColorBindingAdapters.setTextColor(this.secondView, secondColor);
            TextColorBindingAdapters.setTextColor(this.thirdView, thirdColor);
            TextViewBindingAdapter.setText(this.fourthView, text);
            TextColorBindingAdapters.setTextColor(this.fifthView, fifthColor);
        }
    }

    static {
        (detailIds = new SparseIntArray()).put(R.id.textView31, 6);
    }
}
