package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.GameSetupViewModel;

/**
 * Abstract binding for a screen with a score view model, an image button, two buttons, four icons,
 * three text views and four spacer views; a subclass supplies the view lookups and setViewModel.
 */
public abstract class ControlsBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public GameSetupViewModel viewModel;

  public final ImageButtonView imageButton;

  public final TextView titleView;

  public final ButtonView firstButton;

  public final ButtonView secondButton;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView topIcon;

  public final ImageView bottomIcon;

  public final TextView subtitleView;

  public final TextView countView;

  public final View spacerTop;

  public final View spacerBottom;

  public final View spacerLeft;

  public final View spacerRight;

  static {
    DEFAULT_VALUE = 0;
  }

  public ControlsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageButtonView imageButton, TextView titleView, ButtonView firstButton,
      ButtonView secondButton, ImageView leftIcon, ImageView rightIcon, ImageView topIcon,
      ImageView bottomIcon, TextView subtitleView, TextView countView, View spacerTop,
      View spacerBottom, View spacerLeft, View spacerRight) {
    // The third argument is passed as 2 to the superclass; TeamsBinding observes two local fields,
    // ids 0 and 1, in onFieldChange.
    super(_bindingComponent, _root, 2);
    this.imageButton = imageButton;
    this.titleView = titleView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.spacerLeft = spacerLeft;
    this.spacerRight = spacerRight;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind rather than updating views
   * directly.
   */
  public abstract void setViewModel(GameSetupViewModel viewModel);
}
