/*
 * Colors a bar from a hex color string and picks a light or dark logo for the icon by that color's
 * brightness. setColorHex sets bit 1 and invalidateAll sets bit 2; both fall in the single mask
 * 0x3, so any change recomputes everything. executeBindings snapshots and clears the mask, parses
 * the color, computes a weighted luminance and applies the bar color and the chosen drawable.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding3.BindingAdapters;
import app.R;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

public final class TitleBindingImpl extends TitleBinding {

    public final View colorBar;
    public final ImageView colorIcon;
    public long dirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to slot 3 of the four-slot array; the constructor keeps only slots 0 to
        // 2.
        sViewsWithIds.put(2131296940, 3);
    }

    public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        colorBar = (View) bindings[1];
        colorBar.setTag(null);
        colorIcon = (ImageView) bindings[2];
        colorIcon.setTag(null);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setColorHex(String value) {
        this.colorHex = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String color = this.colorHex;

        Drawable icon = null;
        if ((flags & 0x3L) != 0L) {
            // Color.parseColor throws on a null or malformed string. colorHex must therefore hold
            // a valid color before any pass runs, including the first pass the constructor
            // schedules.
            int parsed = Color.parseColor(color);
            // Only the low 24 bits are read, so any alpha component has no effect.
            int red = (parsed >> 16) & 0xFF;
            int green = (parsed >> 8) & 0xFF;
            int blue = parsed & 0xFF;
            // The weights sum to 1, so luminance ranges from 0 to 255; for #808080 it is 128.
            double luminance = 0.299 * red + 0.587 * green + 0.114 * blue;
            // The darkness of the color decides which icon drawable is shown.
            int isDark = (1 - luminance / 255) < 0.5 ? 0 : 1;
            if ((flags & 0x3L) != 0L) {
                flags |= isDark != 0 ? 8L : 4L;
            }
            icon = isDark != 0
                    ? AppCompatResources.getDrawable(this.colorIcon.getContext(), R.drawable.ic_card_logo_light)
                    : AppCompatResources.getDrawable(this.colorIcon.getContext(), R.drawable.ic_card_logo_dark);
        }

        if ((flags & 0x3L) != 0L) {
            BindingAdapters.setViewBackgroundColor(this.colorBar, color);
            this.colorIcon.setImageDrawable(icon);
        }
    }
}
