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

    // Writes the first checkbox state back into the view model
    public final InverseBindingListener firstCheckedChangedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            PartyToggleBindingBase binding = PartyToggleBinding.this;
            boolean checked = binding.firstCheckbox.isChecked();
            PrivacySettingsViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableStateFlow firstChecked = viewModel.analyticsChecked;
                if (firstChecked != null) {
                    firstChecked.setValue(checked);
                }
            }
        }
    };

    // Writes the second checkbox state back into the view model
    public final InverseBindingListener secondCheckedChangedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            PartyToggleBindingBase binding = PartyToggleBinding.this;
            boolean checked = binding.secondCheckbox.isChecked();
            PrivacySettingsViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableStateFlow secondChecked = viewModel.notificationsChecked;
                if (secondChecked != null) {
                    secondChecked.setValue(checked);
                }
            }
        }
    };

    // Bits: 1 second checked, 2 first checked, 4 view model, 8 static bindings
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final ClickListener saveClickCallback;
    public final ClickListener backClickCallback;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Unbound views get indexes 5 to 10, after the root at 0 and the bound views at 1 to 4.
        viewsWithIds.put(2131296750, 5);
        viewsWithIds.put(2131296748, 6);
        viewsWithIds.put(2131296746, 7);
        viewsWithIds.put(2131296749, 8);
        viewsWithIds.put(2131296747, 9);
        viewsWithIds.put(2131296751, 10);
    }

    public PartyToggleBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root, four bound views and six unbound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PartyToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: image button 1, button 2, checkboxes 3 and 4, dividers 7 and 9.
        super(bindingComponent, root, (ButtonView) bindings[2], (ImageButtonView) bindings[1], (CheckBox) bindings[3], (CheckBox) bindings[4], (View) bindings[7], (View) bindings[9]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Tags that only located bound views during mapping are cleared once the views are held.
        constraintLayout.setTag(null);
        this.button.setTag(null);
        this.imageButton.setTag(null);
        this.firstCheckbox.setTag(null);
        this.secondCheckbox.setTag(null);
        setRootTag(root);
        // Callback ids 2 and 1 tell the shared click handler which button was pressed.
        this.saveClickCallback = new ClickListener(this, 2);
        this.backClickCallback = new ClickListener(this, 1);
        // Bit 8 forces every branch in executeBindings, because each mask (12, 13, 14) includes
        // it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean secondCheckedValue;
        boolean hidden;
        boolean firstCheckedValue;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass marks a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrivacySettingsViewModel viewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            // 13 = second checked (1) | view model (4) | static (8).
            if ((dirtyFlags & 13) != 0) {
                MutableStateFlow secondChecked = viewModel != null ? viewModel.notificationsChecked : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, secondChecked);
                Boolean value = secondChecked != null ? (Boolean) secondChecked.getValue() : null;
                // A null view model, flow or value all bind as unchecked.
                secondCheckedValue = value != null ? value.booleanValue() : false;
            } else {
                secondCheckedValue = false;
            }
            // 14 = first checked (2) | view model (4) | static (8).
            if ((dirtyFlags & 14) != 0) {
                MutableStateFlow firstChecked = viewModel != null ? viewModel.analyticsChecked : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, firstChecked);
                Boolean value = firstChecked != null ? (Boolean) firstChecked.getValue() : null;
                firstCheckedValue = value != null ? value.booleanValue() : false;
            } else {
                firstCheckedValue = false;
            }
            // 12 = view model (4) | static (8). Without a view model, hidden is false and the
            // image button shows.
            if ((dirtyFlags & 12) != 0 && viewModel != null) {
                hidden = viewModel.closeHidden;
            } else {
                hidden = false;
            }
        } else {
            firstCheckedValue = false;
            secondCheckedValue = false;
            hidden = false;
        }
        // Window insets, click callbacks and checked listeners do not depend on the view model, so
        // they are attached only on full invalidation.
        if ((dirtyFlags & 8) != 0) {
            adapters.InsetsBindings.applyWindowInsets(this.rootLayout);
            ClickBindings.setOnClick(this.button, this.saveClickCallback);
            ClickBindings.setOnClick(this.imageButton, this.backClickCallback);
            CompoundButton firstButton = this.firstCheckbox;
            InverseBindingListener firstListener = this.firstCheckedChangedListener;
            if (firstListener == null) {
                firstButton.setOnCheckedChangeListener(null);
            } else {
                firstButton.setOnCheckedChangeListener(new CompoundButtonBindingAdapter.CheckedChangeListener(firstListener));
            }
            CompoundButton secondButton = this.secondCheckbox;
            InverseBindingListener secondListener = this.secondCheckedChangedListener;
            if (secondListener == null) {
                secondButton.setOnCheckedChangeListener(null);
            } else {
                secondButton.setOnCheckedChangeListener(new CompoundButtonBindingAdapter.CheckedChangeListener(secondListener));
            }
        }
        if ((dirtyFlags & 12) != 0) {
            BindingAdapters.setHidden(this.imageButton, hidden);
        }
        if ((dirtyFlags & 14) != 0) {
            CompoundButton firstButton = this.firstCheckbox;
            // setChecked runs only on a real difference. Otherwise the checked listener would
            // write the same value back to the view model and trigger another rebind.
            if (firstButton.isChecked() != firstCheckedValue) {
                firstButton.setChecked(firstCheckedValue);
            }
        }
        if ((dirtyFlags & 13) != 0) {
            CompoundButton secondButton = this.secondCheckbox;
            if (secondButton.isChecked() != secondCheckedValue) {
                secondButton.setChecked(secondCheckedValue);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        return onSecondCheckedChanged(fieldId);
    }

    @Override
    public final void handleCallback(int callbackId) {
        // Id 1 closes the screen without saving; id 2 saves both choices.
        PrivacySettingsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (callbackId == 1) {
            viewModel.navigateBack();
        } else if (callbackId == 2) {
            viewModel.save();
        }
    }

    public final boolean onSecondCheckedChanged(int fieldId) {
        // Only fieldId 0 sets bit 1. Any other field id returns false and schedules nothing.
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
        // The field is stored before the dirty bit is set, so the rebind reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 reports pending work before invalidateAll first runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because bit 8 makes every branch rebind
            // anyway.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
