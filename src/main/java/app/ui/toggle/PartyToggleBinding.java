/*
 * Binds a privacy screen with a notifications checkbox, an analytics checkbox, a save button and a
 * close button to a PrivacySettingsViewModel. Two MutableStateFlows on the view model drive the
 * checkboxes, and inverse listeners write user toggles back into the same flows. onFieldChange,
 * setViewModel and invalidateAll record what changed as bits in mDirtyFlags. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose bits are set.
 * Save and close clicks arrive in handleCallback and are passed on to the view model.
 */
package app.ui.toggle;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import app.ui.binding3.BindingAdapters;
import app.BR;
import callback.ClickListener;
import listeners.ClickBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import privacyviewmodel.PrivacySettingsViewModel;

public final class PartyToggleBinding extends PartyToggleBindingBase implements ClickListener.ClickHandler {
    // Maps view ids without a binding of their own to their index in the mapped views
    public static final SparseIntArray sViewsWithIds;

    // Writes the analytics checkbox state back into the view model
    public final InverseBindingListener analyticsCheckedChangedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            PartyToggleBindingBase binding = PartyToggleBinding.this;
            boolean checked = binding.analyticsCheckbox.isChecked();
            PrivacySettingsViewModel viewModel = binding.viewModel;
            // With no view model or no flow, the toggle is not recorded anywhere and the box keeps
            // its own state.
            if (viewModel != null) {
                MutableStateFlow analyticsChecked = viewModel.analyticsChecked;
                if (analyticsChecked != null) {
                    analyticsChecked.setValue(checked);
                }
            }
        }
    };

    // Writes the notifications checkbox state back into the view model
    public final InverseBindingListener notificationsCheckedChangedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            PartyToggleBindingBase binding = PartyToggleBinding.this;
            boolean checked = binding.notificationsCheckbox.isChecked();
            PrivacySettingsViewModel viewModel = binding.viewModel;
            // Same rule as the analytics listener: nothing is stored when the view model or its
            // flow is null.
            if (viewModel != null) {
                MutableStateFlow notificationsChecked = viewModel.notificationsChecked;
                if (notificationsChecked != null) {
                    notificationsChecked.setValue(checked);
                }
            }
        }
    };

    // Bits: 1 notifications checked, 2 analytics checked, 4 view model, 8 static bindings
    public long mDirtyFlags = -1;
    /**
     * Root layout; it receives window insets only on a full invalidation, not on every bind.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Both callbacks are built once in the constructor and attached in the bit 8 branch of
     * executeBindings.
     */
    public final ClickListener saveClickCallback;
    public final ClickListener backClickCallback;

    static {
        // Fills indices 5 to 10 of the 11 mapped slots; indices 0 to 4 hold the root and the four
        // views the private constructor reads.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(2131296750, 5);
        viewsWithIds.put(2131296748, 6);
        viewsWithIds.put(2131296746, 7);
        viewsWithIds.put(2131296749, 8);
        viewsWithIds.put(2131296747, 9);
        viewsWithIds.put(2131296751, 10);
    }

    public PartyToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Collects views into an 11-slot array that the private constructor casts by index, so the
        // count must cover the highest index, 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PartyToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: close button 1, save button 2, checkboxes 3 and 4, dividers 7 and 9.
        super(bindingComponent, root, (ButtonView) bindings[2], (ImageButtonView) bindings[1], (CheckBox) bindings[3], (CheckBox) bindings[4], (View) bindings[7], (View) bindings[9]);
        // Slot 0 is the root layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.saveButton.setTag(null);
        this.closeButton.setTag(null);
        this.analyticsCheckbox.setTag(null);
        this.notificationsCheckbox.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the values handleCallback switches on, so save reaches save() and close
        // reaches navigateBack().
        this.saveClickCallback = new ClickListener(this, 2);
        this.backClickCallback = new ClickListener(this, 1);
        // Replaces the initial -1 with bit 8 alone and schedules the first bind; because masks 12,
        // 13 and 14 all contain 8, that pass computes every value and attaches every listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean notificationsCheckedValue;
        boolean closeHidden;
        boolean analyticsCheckedValue;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views update
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so that all branches of this pass use the same view model.
        PrivacySettingsViewModel viewModel = this.viewModel;
        // 15 covers bits 1, 2, 4 and 8; when none is set the three values default to false, and
        // the later blocks, whose masks all fall inside 15, do not run.
        if ((15 & dirtyFlags) != 0) {
            // 13 = notifications checked (1) | view model (4) | static (8).
            if ((dirtyFlags & 13) != 0) {
                MutableStateFlow notificationsChecked = viewModel != null ? viewModel.notificationsChecked : null;
                // Registers the current flow in observed slot 0 so its emissions reach
                // onFieldChange with localFieldId 0; it is called with null when there is no view
                // model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, notificationsChecked);
                Boolean value = notificationsChecked != null ? (Boolean) notificationsChecked.getValue() : null;
                // A missing flow or a null value both read as false, so the box shows unchecked.
                notificationsCheckedValue = value != null ? value.booleanValue() : false;
            } else {
                notificationsCheckedValue = false;
            }
            // 14 = analytics checked (2) | view model (4) | static (8).
            if ((dirtyFlags & 14) != 0) {
                MutableStateFlow analyticsChecked = viewModel != null ? viewModel.analyticsChecked : null;
                // Slot 1 tracks the analytics flow, matching the localFieldId 1 branch of
                // onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, analyticsChecked);
                Boolean value = analyticsChecked != null ? (Boolean) analyticsChecked.getValue() : null;
                analyticsCheckedValue = value != null ? value.booleanValue() : false;
            } else {
                analyticsCheckedValue = false;
            }
            // 12 = view model (4) | static (8). Without a view model, closeHidden is false and the
            // close button shows.
            if ((dirtyFlags & 12) != 0 && viewModel != null) {
                closeHidden = viewModel.closeHidden;
            } else {
                closeHidden = false;
            }
        } else {
            analyticsCheckedValue = false;
            notificationsCheckedValue = false;
            closeHidden = false;
        }
        // Bit 8 is set only by invalidateAll, so insets, click handlers and checked-change
        // listeners are attached on a full invalidation and not on ordinary value changes.
        if ((dirtyFlags & 8) != 0) {
            adapters.InsetsBindings.applyWindowInsets(this.rootLayout);
            ClickBindings.setOnClick(this.saveButton, this.saveClickCallback);
            ClickBindings.setOnClick(this.closeButton, this.backClickCallback);
            CompoundButton analyticsBox = this.analyticsCheckbox;
            InverseBindingListener analyticsListener = this.analyticsCheckedChangedListener;
            if (analyticsListener == null) {
                analyticsBox.setOnCheckedChangeListener(null);
            } else {
                // The wrapper passes each checked change to the inverse listener, which pushes the
                // new state into the view model's flow.
                analyticsBox.setOnCheckedChangeListener(new CompoundButtonBindingAdapter.CheckedChangeListener(analyticsListener));
            }
            CompoundButton notificationsBox = this.notificationsCheckbox;
            InverseBindingListener notificationsListener = this.notificationsCheckedChangedListener;
            if (notificationsListener == null) {
                notificationsBox.setOnCheckedChangeListener(null);
            } else {
                notificationsBox.setOnCheckedChangeListener(new CompoundButtonBindingAdapter.CheckedChangeListener(notificationsListener));
            }
        }
        // Runs when the view model changed or on a full invalidation; with flags 4, for example,
        // the close button is hidden only if closeHidden is true.
        if ((dirtyFlags & 12) != 0) {
            BindingAdapters.setHidden(this.closeButton, closeHidden);
        }
        // Trace for flags 2 (analytics flow emitted): 2 & 14 is nonzero, so the analytics box
        // updates, while 2 & 13, 2 & 12 and 2 & 8 are zero, so the other views are left alone.
        if ((dirtyFlags & 14) != 0) {
            CompoundButton analyticsBox = this.analyticsCheckbox;
            // setChecked is skipped when the box already matches, so a value that came from the
            // box itself is not applied again.
            if (analyticsBox.isChecked() != analyticsCheckedValue) {
                analyticsBox.setChecked(analyticsCheckedValue);
            }
        }
        if ((dirtyFlags & 13) != 0) {
            CompoundButton notificationsBox = this.notificationsCheckbox;
            if (notificationsBox.isChecked() != notificationsCheckedValue) {
                notificationsBox.setChecked(notificationsCheckedValue);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the notifications flow and slot 1 the analytics flow; any other slot reports
        // no change.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            // Only fieldId 0 counts: (1, 0) sets bit 2 and returns true, while (1, 5) returns
            // false and leaves the flags alone.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        return onNotificationsCheckedChanged(fieldId);
    }

    @Override
    public final void handleCallback(int callbackId) {
        // Id 1 closes the screen without saving; id 2 saves both choices.
        PrivacySettingsViewModel viewModel = this.viewModel;
        // Without a view model, both clicks are ignored.
        if (viewModel == null) {
            return;
        }
        if (callbackId == 1) {
            viewModel.navigateBack();
        } else if (callbackId == 2) {
            viewModel.save();
        }
    }

    /**
     * For fieldId 0, marks bit 1 for a notifications emission and reports true as a change; other
     * field ids return false.
     */
    public final boolean onNotificationsCheckedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(PrivacySettingsViewModel viewModel) {
        // Bit 4 makes the next pass re-read both flows and closeHidden from the new model, since 4
        // is inside masks 12, 13 and 14.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies observers of this binding's viewModel property, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction, when invalidateAll
            // has left bit 8.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it, which drops other pending bits; nothing is lost
            // because bit 8 alone passes every mask in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
