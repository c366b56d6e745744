/*
 * Abstract binding that stores the privacy screen's save button, close button, two checkboxes and
 * two dividers, along with the currently bound PrivacySettingsViewModel. A subclass such as
 * PartyToggleBinding supplies the views from its mapped layout slots and reads viewModel on each
 * bind.
 */
package app.ui.toggle;

import android.view.View;
import android.widget.CheckBox;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import privacyviewmodel.PrivacySettingsViewModel;

/**
 * Holds the toggle screen's views. Subclasses decide how a PrivacySettingsViewModel is bound to them.
 */
public abstract class PartyToggleBindingBase extends ViewDataBinding {
    public static final int SLOT_NONE;
    /**
     * In PartyToggleBinding only setViewModel marks the flags dirty, so assigning this field
     * directly does not by itself refresh the views.
     */
    public PrivacySettingsViewModel viewModel;
    public final ButtonView saveButton;
    public final ImageButtonView closeButton;
    public final CheckBox analyticsCheckbox;
    public final CheckBox notificationsCheckbox;
    /**
     * The dividers are held only as references; executeBindings never touches them.
     */
    public final View firstDivider;
    public final View secondDivider;

    static {
        SLOT_NONE = 0;
    }

    public PartyToggleBindingBase(DataBindingComponent bindingComponent, View root, ButtonView saveButton, ImageButtonView closeButton, CheckBox analyticsCheckbox, CheckBox notificationsCheckbox, View firstDivider, View secondDivider) {
        // Two observed fields: the subclass tracks the notifications and analytics flows under local
        // ids 0 and 1.
        super(bindingComponent, root, 2);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.analyticsCheckbox = analyticsCheckbox;
        this.notificationsCheckbox = notificationsCheckbox;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public abstract void setViewModel(PrivacySettingsViewModel viewModel);
}
