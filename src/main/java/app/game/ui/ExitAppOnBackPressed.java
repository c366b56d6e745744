/*
 * A one-argument function object that, when run with a back-press callback, finishes the home
 * fragment's activity and the activities below it that share its task affinity, then returns Unit.
 */
package app.game.ui;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.talnolin.meltefen.game.feature.home.ui.fragment.HomeFragment;

public final class ExitAppOnBackPressed extends Lambda implements Function1 {
	public final HomeFragment homeFragment;

	public ExitAppOnBackPressed(HomeFragment fragment) {
		super(1);
		homeFragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		OnBackPressedCallback callback = (OnBackPressedCallback)obj;
		// Throws before the activity is touched if the callback argument is null.
		Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
		// requireActivity throws IllegalStateException when the fragment is not attached, so this
		// must run only while it is attached.
		homeFragment.requireActivity().finishAffinity();
		return Unit.INSTANCE;
	}
}
