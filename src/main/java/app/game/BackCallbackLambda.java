/*
 * Packs three callbacks into one Function1. invoke switches on kind and casts both the captured
 * target and the argument to the types that branch expects, so a target that doesn't match its
 * kind fails with ClassCastException. Each view-model branch returns Unit after navigating.
 */
package app.game;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavOptions;
import app.navigation.DeepLink;

import com.talnolin.meltefen.R;
import com.talnolin.meltefen.game.feature.game.ui.fragment.ScoreFragment;

import game.ui.ScoreUiModel;
import game.viewmodel.GameAdminViewModel;
import game.viewmodel.MenuViewModel;
import app.game.navigation.ShowExitGameDialogAction;
import com.talnolin.meltefen.game.feature.game.ui.fragment.GameLobbyFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Kind 0 checks a bundle for an argument name, kind 2 is the game lobby's back handler; any other kind is
 * the score screen's back handler.
 */
public final class BackCallbackLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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
				String argName = (String)argument;
				Intrinsics.checkNotNullParameter(argName, "argName");
				// True means the name is absent from the bundle, so the predicate holds for
				// missing argument names.
				return !((Bundle)target).containsKey(argName);
			}
			case 2 -> {
				// The lobby's back asks whether to quit the running game.
				MenuViewModel vm = (MenuViewModel)((GameLobbyFragment)target).viewModel.getValue();
				// Without a selected game nothing happens, and Unit is still returned.
				if (vm.selectedGameId != null) {
					vm.navigate(new ShowExitGameDialogAction(vm.selectedGameId));
				}
				return Unit.INSTANCE;
			}
			default -> {
				OnBackPressedCallback callback = (OnBackPressedCallback)argument;
				Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
				GameAdminViewModel vm = (GameAdminViewModel)((ScoreFragment)target).viewModel.getValue();
				// After the game has ended, back goes to the home deep link with options tied to
				// the score fragment's id; before that it calls navigateBack.
				if (((ScoreUiModel)vm.uiState.getValue()).endGame) {
					vm.navigate(DeepLink.HomeLink.instance, new NavOptions(false, false, R.id.scoreFragment, true, false, -1, -1, -1, -1));
				} else {
					vm.navigateBack();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
