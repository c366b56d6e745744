/*
 * Abstract data binding for the player name entry screen. It holds the player selection view model
 * and final references to the content view, name input, done, add-player and back buttons;
 * SearchBinding extends it, resolves these views and implements setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.PlayerSelectionViewModel;

public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public PlayerSelectionViewModel viewModel;

  public final View contentView;

  public final TextInputEditText playerNameInput;

  public final ButtonView doneButton;

  public final ButtonView addPlayerButton;

  public final ImageButtonView backButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public LoginBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View contentView,
      TextInputEditText playerNameInput, ButtonView doneButton, ButtonView addPlayerButton,
      ImageButtonView backButton) {
    // Reserves one local observable slot; SearchBinding registers the view model's playerState
    // flow as local field 0.
    super(_bindingComponent, _root, 1);
    this.contentView = contentView;
    this.playerNameInput = playerNameInput;
    this.doneButton = doneButton;
    this.addPlayerButton = addPlayerButton;
    this.backButton = backButton;
  }

  public abstract void setViewModel(PlayerSelectionViewModel viewModel);
}
