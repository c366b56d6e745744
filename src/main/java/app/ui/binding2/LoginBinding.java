package app.ui.binding2;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.PlayerSelectionViewModel;

/**
 * Abstract binding for a player-entry screen: root view, text input, two buttons and an image
 * button.
 */
public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public PlayerSelectionViewModel viewModel;

  public final View rootView;

  public final TextInputEditText inputField;

  public final ButtonView firstButton;

  public final ButtonView secondButton;

  public final ImageButtonView imageButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public LoginBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View rootView,
      TextInputEditText inputField, ButtonView firstButton, ButtonView secondButton,
      ImageButtonView imageButton) {
    // The third argument is 1; SearchBinding observes one local field, id 0, the player list.
    super(_bindingComponent, _root, 1);
    this.rootView = rootView;
    this.inputField = inputField;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageButton = imageButton;
  }

  /**
   * Implementations store the model and mark it dirty.
   */
  public abstract void setViewModel(PlayerSelectionViewModel viewModel);
}
