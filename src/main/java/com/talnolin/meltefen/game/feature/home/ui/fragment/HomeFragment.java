/*
 * Exposes HomeViewModel to the base class through getViewModel and inflates fragment__home
 * unattached. In setupView it binds the view model and registers an ExitAppOnBackPressed callback
 * on the activity's back dispatcher.
 */
package com.talnolin.meltefen.game.feature.home.ui.fragment;

import com.talnolin.meltefen.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.ButtonGroupBinding;
import app.game.ui.ExitAppOnBackPressed;
import app.game.ui.HiltHomeFragment;
import app.ui.base.BaseViewModel;

import game.home.viewmodel.HomeViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Home menu: coin balance, free coins for a rewarded ad and the menu buttons; back leaves the app.
 */
public final class HomeFragment extends HiltHomeFragment<ButtonGroupBinding> {
    // Scoped to this fragment's own store, created on first getValue().
    public final Lazy<HomeViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(HomeViewModel.class), this::getViewModelStore,
            this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    @Override
    public final BaseViewModel getViewModel() {
        // Because the result is typed as BaseViewModel, the base class can read the view model's
        // navigation and snackbar flows without knowing which screen it belongs to.
        return viewModel.getValue();
    }

    @Override
    public final ButtonGroupBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // fragment__home layout
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment__home, container, false, null);
    }

    @Override
    public final void setupView(ButtonGroupBinding binding) {
        binding.setViewModel(viewModel.getValue());
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed; true enables it from the start.
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, new ExitAppOnBackPressed(this));
    }
}
