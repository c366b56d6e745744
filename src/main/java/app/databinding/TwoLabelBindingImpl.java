/*
 * Shows a color swatch and a title label. setColor and setTitle each set their own dirty bit under
 * the lock, notify observers and request a rebind. executeBindings snapshots and clears the mask.
 * It updates the swatch only for a color change or full refresh, and the label only for a title
 * change or full refresh. The constructor's invalidateAll makes the first pass apply both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.BindingAdapters;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TwoLabelBindingImpl extends TwoLabelBinding {

    public final View colorView;
    public final TextView titleLabel;
    /**
     * Bit layout: 1 color, 2 title, 4 full refresh.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // One view id maps to slot 3 of the four slots; only slots 0 to 2 are kept as fields.
        sViewsWithIds.put(2131296940, 3);
    }

    public TwoLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TwoLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        colorView = (View) bindings[1];
        colorView.setTag(null);
        titleLabel = (TextView) bindings[2];
        titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value, so until a setter runs only the full-refresh
            // bit is pending.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setColor(String value) {
        this.color = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Clearing under the lock means a setter that races with this pass keeps its bit for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String color = this.color;
        String title = this.title;

        // Mask 0x5 is color or full refresh, and 0x6 is title or full refresh. For example,
        // setTitle alone leaves flags at 2, so only the label is rewritten.
        boolean colorDirty = (flags & 0x5L) != 0L;
        boolean titleDirty = (flags & 0x6L) != 0L;

        if (colorDirty) {
            // The color string is used as a background color, not as text.
            BindingAdapters.setViewBackgroundColor(this.colorView, color);
        }
        if (titleDirty) {
            TextViewBindingAdapter.setText(this.titleLabel, title);
        }
    }
}
