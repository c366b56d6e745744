/*
 * Holds a lazily created ProgressViewModel from the fragment's own store and returns it as the
 * base class's BaseViewModel. It inflates fragment__rules without attaching it, and setupView sets
 * the view model on the binding.
 */
package com.talnolin.meltefen.game.feature.home.ui.fragment;

import com.talnolin.meltefen.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.SingleViewBinding;
import app.game.ui.HiltRulesFragment;
import app.ui.base.BaseViewModel;

import game.home.viewmodel.ProgressViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The illustrated rules, one page at a time; the binding drives the pager from the view model.
 */
public final class RulesFragment extends HiltRulesFragment<SingleViewBinding> {
    /**
     * The view model type here is ProgressViewModel; it is created on the first getValue call and
     * reused after that.
     */
    public final Lazy<ProgressViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ProgressViewModel.class), this::getViewModelStore,
            this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);

    @Override
    public final BaseViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final SingleViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // fragment__rules layout
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment__rules, container, false, null);
    }

    @Override
    public final void setupView(SingleViewBinding binding) {
        // Setting the view model here gives the layout's expressions their data.
        binding.setViewModel(viewModel.getValue());
    }
}
