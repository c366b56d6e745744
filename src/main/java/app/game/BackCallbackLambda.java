package app.game;

import android.os.Bundle;

import activity.BackDispatcher;
import activity.OnBackInvokedCallback;
import activity.OnBackPressedCallback;
import app.navigation.DeepLink;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.game.feature.game.ui.fragment.ScoreFragment;

import game.ui.ScoreUiModel;
import game.viewmodel.GameAdminViewModel;
import jvminternal.Intrinsics;
import kotlinbase.Unit;

import java.util.ListIterator;

/**
 * kind selects one of three behaviours, and target's type must match that kind.
 */
public final class BackCallbackLambda extends jvminternal.Function implements functions.DataProducer {

	public final int kind;
	public final Object target;

	public BackCallbackLambda(Object target, int kind) {
		super(1);
		this.kind = kind;
		this.target = target;
	}

	@Override public final Object invoke(Object argument) {
		switch (kind) {
			case 0 -> {
				String s = (String)argument;
				Intrinsics.checkNotNullParameter(s, "argName");
				// Kind 0 returns true when the bundle has no entry for the argument name.
				return !((Bundle)target).containsKey(s);
			}
			case 1 -> {
				OnBackPressedCallback callback = (OnBackPressedCallback)argument;
				Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
				GameAdminViewModel vm = (GameAdminViewModel)((ScoreFragment)target).viewModel.getValue();
				// When the game has ended, back opens the home link with options built around
				// scoreFragment. Otherwise it does a plain back navigation.
				if (((ScoreUiModel)vm.uiState.flow.getValue()).endGame) {
					DeepLink.HomeLink link = DeepLink.HomeLink.instance;
					link.getClass();
					vm.navigate(link, new NavigationOptions(false, false, R.id.scoreFragment, true, false, -1, -1, -1, -1));
				} else {
					vm.navigateBack();
				}
				return Unit.INSTANCE;
			}
			default -> {
				OnBackInvokedCallback backEvent = (OnBackInvokedCallback)argument;
				Intrinsics.checkNotNullParameter(backEvent, "backEvent");
				final BackDispatcher dispatcher = (BackDispatcher)target;
				// Last enabled callback, searched from the end
				ListIterator<OnBackPressedCallback> iterator = dispatcher.callbacks.listIterator(dispatcher.callbacks.count());
				OnBackPressedCallback callback;
				while (true) {
					if (!iterator.hasPrevious()) {
						callback = null;
						break;
					}

					callback = iterator.previous();
					if (callback.enabled) {
						break;
					}
				}
				// This stays null when no callback is enabled, which clears any earlier
				// in-progress callback.
				dispatcher.inProgressCallback = callback;
				return Unit.INSTANCE;
			}
		}
	}
}
