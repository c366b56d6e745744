/*
 * Abstract data binding for a screen with a confetti view, back and home buttons and a title, plus
 * an admin view model field that a subclass fills through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.viewmodel.GameAdminViewModel;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class ConfettiBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public GameAdminViewModel viewModel;

  public final KonfettiView confettiView;

  public final ButtonView backButton;

  public final ButtonView homeButton;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ConfettiBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      KonfettiView confettiView, ButtonView backButton, ButtonView homeButton,
      TextView titleView) {
    // The last argument is the ViewDataBinding local field count, so one observable slot is
    // reserved for a subclass to register.
    super(_bindingComponent, _root, 1);
    this.confettiView = confettiView;
    this.backButton = backButton;
    this.homeButton = homeButton;
    this.titleView = titleView;
  }

  public abstract void setViewModel(GameAdminViewModel viewModel);
}
