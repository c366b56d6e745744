/*
 * Colours a row of three round boxes from a ScoreItem.Header: the box whose number matches the
 * header's currentRound gets the green colour resource, and the others get red. setHeader stores
 * the header and sets bit 0x1, and invalidateAll sets 0x2. Either one makes executeBindings
 * resolve the three colours through getColorFromResource and install a new ColorDrawable as each
 * box's background.
 */
package app.ui.binding2;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.R;

import game.ui.ScoreItem;

/**
 * Dirty bits: 0x1 header, 0x2 full rebind. Bits 0x4 to 0x80 are set during binding but never read
 * afterwards.
 */
public final class ResultRowBinding extends ResultRowBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, as the constructor neither sets it nor calls invalidateAll, so no colour is
     * applied until setHeader or invalidateAll runs.
     */
    public long dirtyFlags;

    public ResultRowBinding(final DataBindingComponent bindingComponent,
        final View root,
        final TextView round1View,
        final TextView round2View,
        final TextView round3View) {
        super(bindingComponent, root, round1View, round2View, round3View);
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
            // Assigning 2 drops any pending header bit, but 0x2 alone passes every 0x3 check, so
            // the whole row is recoloured.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setHeader(final ScoreItem.Header header) {
        // The new header is stored before the bit is set, so the scheduled pass reads it.
        this.header = header;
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
            // Taken and cleared under the lock, so a setHeader during binding marks the next pass
            // instead of being lost.
            this.dirtyFlags = 0L;
        }
        final ScoreItem.Header header = this.header;
        int round3Background = 0;
        int round2Background = 0;
        int round1Background = 0;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int currentRound;
            // A null header counts as round 0, so no box is selected and all three turn red.
            if (header != null) {
                currentRound = header.currentRound;
            } else {
                currentRound = 0;
            }
            // Round 1, 2 or 3 picks the first, second or third box. Any other value leaves all
            // three red. For example, round 2 gives red, green, red.
            final boolean thirdSelected = currentRound == 3;
            final boolean secondSelected = currentRound == 2;
            final boolean firstSelected = currentRound == 1;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (thirdSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (secondSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (firstSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (thirdSelected) {
                // getColorFromResource resolves the colour through the view's own context, so each
                // box reads it from its own resources.
                round3Background = ViewDataBinding.getColorFromResource(this.round3View,
                    R.color.green);
            } else {
                round3Background = ViewDataBinding.getColorFromResource(this.round3View,
                    R.color.red);
            }
            if (secondSelected) {
                round2Background = ViewDataBinding.getColorFromResource(this.round2View,
                    R.color.green);
            } else {
                round2Background = ViewDataBinding.getColorFromResource(this.round2View,
                    R.color.red);
            }
            if (firstSelected) {
                round1Background = ViewDataBinding.getColorFromResource(this.round1View,
                    R.color.green);
            } else {
                round1Background = ViewDataBinding.getColorFromResource(this.round1View,
                    R.color.red);
            }
        }
        // A fresh ColorDrawable is made for each box on every dirty pass. For example,
        // currentRound 3 gives red, red, green, and currentRound 5 gives all three red.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.round1View.setBackground(
                new ColorDrawable(round1Background));
            this.round2View.setBackground(
                new ColorDrawable(round2Background));
            this.round3View.setBackground(
                new ColorDrawable(round3Background));
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.box7, 4);
        ResultRowBinding.sViewsWithIds.put(R.id.box9, 5);
    }
}
