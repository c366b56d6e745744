/*
 * Applies three nullable resource ids to an icon view and a label. The setters record bit 1 for
 * the icon, 2 for the background and 4 for the text under the lock, then request a rebind.
 * invalidateAll sets bit 8, which every mask in executeBindings includes, so a full refresh
 * applies all three. executeBindings takes and clears the mask, converts null ids to 0 and updates
 * only the views whose bits were set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding3.BindingAdapters;

public final class ImageTextBindingImpl extends ImageTextBinding {

    /**
     * Starts at 0, but the constructor's invalidateAll sets the full-refresh bit before any setter
     * can run.
     */
    public long dirtyFlags;

    public ImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled three slots: 0 is the root, 1 the icon and 2 the label. The two views
        // go to the four-argument constructor before their tags are cleared.
        this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        icon.setTag(null);
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon,
            TextView label) {
        super(bindingComponent, root, icon, label);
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setIconRes(Integer value) {
        this.iconRes = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setBackgroundRes(Integer value) {
        this.backgroundRes = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setTextRes(Integer value) {
        this.textRes = value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Integer iconRes = this.iconRes;
        Integer backgroundRes = this.backgroundRes;
        Integer textRes = this.textRes;

        int iconValue = 0;
        // Mask 0x9 is the icon bit plus the full-refresh bit; a null icon id stays 0.
        if ((flags & 0x9L) != 0L && iconRes != null) {
            iconValue = iconRes;
        }

        // A null text resource falls back to 0, which clears the label.
        int textValue = 0;
        if ((flags & 0xcL) != 0L && textRes != null) {
            textValue = textRes;
        }

        // Mask 0xa is the background bit or a full refresh.
        if ((flags & 0xaL) != 0L) {
            View icon = this.icon;
            // A missing background resource clears the background.
            if (backgroundRes != null) {
                icon.setBackgroundResource(backgroundRes);
            } else {
                icon.setBackground(null);
            }
        }
        if ((flags & 0x9L) != 0L) {
            // The raw, possibly null id goes to the adapter first. setImageResource then applies
            // the converted value, so a null id ends as resource 0, which clears the image.
            BindingAdapters.bindIcon(this.icon, iconRes);
            this.icon.setImageResource(iconValue);
        }
        if ((flags & 0xcL) != 0L) {
            // An explicit text id of 0 also takes the else branch, so both null and 0 leave the
            // label empty.
            if (textValue != 0) {
                this.label.setText(textValue);
            } else {
                this.label.setText(null);
            }
        }
    }
}
