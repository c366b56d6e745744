package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.GameSetupViewModel;

/**
 * Abstract binding for the new-game screen: a setup view model, a back button, two buttons, four icons,
 * three text views and four spacer views; a subclass supplies the view lookups and setViewModel.
 */
public abstract class ControlsBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public GameSetupViewModel viewModel;

  public final ImageButtonView backButton;

  public final TextView selectedDecksView;

  public final ButtonView shuffleButton;

  public final ButtonView startGameButton;

  public final ImageView blueTeamIcon;

  public final ImageView redTeamIcon;

  public final ImageView emptyBlueTeamIcon;

  public final ImageView emptyRedTeamIcon;

  public final TextView addBluePlayersView;

  public final TextView addRedPlayersView;

  public final View spacerTop;

  public final View spacerBottom;

  public final View spacerLeft;

  public final View spacerRight;

  static {
    DEFAULT_VALUE = 0;
  }

  public ControlsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageButtonView backButton, TextView selectedDecksView, ButtonView shuffleButton,
      ButtonView startGameButton, ImageView blueTeamIcon, ImageView redTeamIcon, ImageView emptyBlueTeamIcon,
      ImageView emptyRedTeamIcon, TextView addBluePlayersView, TextView addRedPlayersView, View spacerTop,
      View spacerBottom, View spacerLeft, View spacerRight) {
    // The third argument is passed as 2 to the superclass; TeamsBinding observes two local fields,
    // ids 0 and 1, in onFieldChange.
    super(_bindingComponent, _root, 2);
    this.backButton = backButton;
    this.selectedDecksView = selectedDecksView;
    this.shuffleButton = shuffleButton;
    this.startGameButton = startGameButton;
    this.blueTeamIcon = blueTeamIcon;
    this.redTeamIcon = redTeamIcon;
    this.emptyBlueTeamIcon = emptyBlueTeamIcon;
    this.emptyRedTeamIcon = emptyRedTeamIcon;
    this.addBluePlayersView = addBluePlayersView;
    this.addRedPlayersView = addRedPlayersView;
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
