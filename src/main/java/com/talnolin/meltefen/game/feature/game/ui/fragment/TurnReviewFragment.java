/*
 * Gets TurnReviewViewModel lazily from this fragment's own ViewModelStore, using the default
 * extras and factory. getViewModel hands it to the base class, inflateBinding inflates
 * fragment__turn_review without attaching it, and setupView binds the view model into the layout.
 */
package com.talnolin.meltefen.game.feature.game.ui.fragment;

import com.talnolin.meltefen.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.game.navigation.HiltTurnReviewFragmentBase;
import app.ui.base.BaseViewModel;

import databinding.TurnReviewBinding;

import game.viewmodel.TurnReviewViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Review of the turn just played: hit or miss per card, then the next turn or the end of the game.
 */
public final class TurnReviewFragment extends HiltTurnReviewFragmentBase<TurnReviewBinding> {
    public final Lazy<TurnReviewViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(TurnReviewViewModel.class), this::getViewModelStore,
            this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    @Override
    public final BaseViewModel getViewModel() {
        // The first call creates the view model; later calls return the same instance for as long
        // as the store keeps it.
        return viewModel.getValue();
    }

    /**
     * attachToRoot is false and no binding component is passed; the container only supplies layout
     * parameters.
     */
    @Override
    public final TurnReviewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // fragment__turn_review layout
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment__turn_review, container, false, null);
    }

    @Override
    public final void setupView(TurnReviewBinding binding) {
        binding.setViewModel(viewModel.getValue());
    }
}
