package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.BindingAdapters;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TwoLabelBindingImpl extends TwoLabelBinding {

    public final View primaryView;
    public final TextView secondaryLabel;
    /**
     * Bit layout: 1 primary, 2 secondary, 4 full refresh.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296940, 3);
    }

    public TwoLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TwoLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ImageView image = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        primaryView = (View) bindings[1];
        primaryView.setTag(null);
        secondaryLabel = (TextView) bindings[2];
        secondaryLabel.setTag(null);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setPrimaryText(String value) {
        this.primaryText = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String value) {
        this.secondaryText = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String primary = this.primaryText;
        String secondary = this.secondaryText;

        boolean hasPrimary = (flags & 0x5L) != 0L;
        boolean hasSecondary = (flags & 0x6L) != 0L;

        if (hasPrimary) {
            // The primary string is used as a background color, not as text.
            BindingAdapters.setViewBackgroundColor(this.primaryView, primary);
        }
        if (hasSecondary) {
            TextViewBindingAdapter.setText(this.secondaryLabel, secondary);
        }
    }
}
