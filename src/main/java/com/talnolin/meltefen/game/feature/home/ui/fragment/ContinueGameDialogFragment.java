/*
 * The dialog reads ContinueGameViewModel lazily from its own ViewModelStore and exposes it to the
 * base class as a BaseViewModel. It inflates dialog__continue_game unattached, and setupView
 * passes the view model to the binding's setContinueGameViewModel.
 */
package com.talnolin.meltefen.game.feature.home.ui.fragment;

import com.talnolin.meltefen.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.ButtonPairBinding;
import app.game.ui.HiltContinueGameDialogFragment;
import app.ui.base.BaseViewModel;

import game.home.viewmodel.ContinueGameViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Asks whether to continue the unfinished game (gameId argument) or to cancel it.
 */
public final class ContinueGameDialogFragment extends HiltContinueGameDialogFragment<ButtonPairBinding> {
    /**
     * Nothing is created until getValue is first called, from getViewModel or from setupView.
     */
    public final Lazy<ContinueGameViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ContinueGameViewModel.class), this::getViewModelStore,
            this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    @Override
    public final BaseViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * For a dialog the container may be null; with attachToRoot false it is used only for layout
     * parameters.
     */
    @Override
    public final ButtonPairBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // dialog__continue_game layout
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog__continue_game, container, false, null);
    }

    @Override
    public final void setupView(ButtonPairBinding binding) {
        binding.setContinueGameViewModel(viewModel.getValue());
    }
}
