package com.talnolin.meltefen.game.feature.game.ui.fragment;

import common.BaseViewModel;

import app.ui.binding2.ChoiceBindingBase;

import app.game.navigation.HiltExitGameDialogFragmentBase;

import game.viewmodel.GameDetailViewModel;

import O7.x_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.j_2;

import n8.a_2;

import o8.u_2;

import r0.L_2;

/**
 * Dialog backed by a GameDetailViewModel, created lazily and scoped to this dialog, as the owner
 * producer returns the fragment itself.
 */
public final class ExitGameDialogFragment extends HiltExitGameDialogFragmentBase {
    public final U_2 viewModel;

    public ExitGameDialogFragment() {
        a_2 ownerProducer = () -> this;
        a8.d_2 owner = x_2.d(a8.e_2.NONE, () -> (Z_2) ownerProducer.a());
        viewModel = L_2.a(this, u_2.a(GameDetailViewModel.class),
                () -> ((Z_2) owner.getValue()).l(),
                () -> {
                    Z_2 storeOwner = (Z_2) owner.getValue();
                    j_2 defaults;
                    if (storeOwner instanceof j_2) {
                        defaults = (j_2) storeOwner;
                    } else {
                        defaults = null;
                    }
                    // Owners without default creation extras fall back to the library's empty
                    // extras.
                    return defaults != null ? defaults.h() : v0.a_2.a_3.b;
                },
                () -> {
                    Z_2 storeOwner = (Z_2) owner.getValue();
                    j_2 defaults;
                    if (storeOwner instanceof j_2) {
                        defaults = (j_2) storeOwner;
                    } else {
                        defaults = null;
                    }
                    W_2.b_2 factory;
                    if (defaults != null) {
                        // The owner's default factory is preferred, and the fragment's own factory
                        // is used only when the owner returns none.
                        factory = defaults.g();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // fall back to the fragment's own factory
                    factory = g();
                    return factory;
                });
    }

    @Override
    public final BaseViewModel getViewModel() {
        // The first call creates the view model, so it needs an attached fragment.
        return (GameDetailViewModel) viewModel.getValue();
    }

    @Override
    public final void setupView(e0.g_2 binding) {
        ((ChoiceBindingBase) binding).setViewModel((GameDetailViewModel) viewModel.getValue());
    }

    @Override
    public final e0.g_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        int classInit = ChoiceBindingBase.CLASS_INIT;
        DataBinderMapperImpl mapper = e0.d_2.a;
        // dialog__exit_game layout
        ChoiceBindingBase binding = (ChoiceBindingBase) e0.g_2.D(inflater, 2131492923, container, false, null);
        return binding;
    }
}
