package app.game.ui;

import activity.OnBackPressedCallback;

import internal.Function;
import internal.Intrinsics;

import kotlin.Unit;

import functions.DataProducer;

import com.talnolin.meltefen.game.feature.home.ui.fragment.HomeFragment;

/**
 * Back-press handler for the home screen. It finishes the activity and those below it with the
 * same affinity, so back leaves the app.
 */
public final class ExitAppOnBackPressed extends Function implements DataProducer {
	public final HomeFragment homeFragment;

	public ExitAppOnBackPressed(HomeFragment fragment) {
		// Arity 1: the callback is passed as the single argument.
		super(1);
		homeFragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		OnBackPressedCallback callback = (OnBackPressedCallback)obj;
		Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
		homeFragment.requireActivity().finishAffinity();
		return Unit.INSTANCE;
	}
}
