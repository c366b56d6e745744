package com.talnolin.meltefen.game.feature.game.ui.fragment;

import common.BaseViewModel;

import app.ui.binding2.ActionBarBindingBase;

import app.game.navigation.HiltDeletePlayerDialogFragmentBase;

import game.viewmodel.PlayerViewModel;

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
 * Dialog backed by a PlayerViewModel; the view model is created lazily through the three providers
 * below.
 */
public final class DeletePlayerDialogFragment extends HiltDeletePlayerDialogFragmentBase {
    public final U_2 viewModel;

    public DeletePlayerDialogFragment() {
        a_2 ownerProducer = () -> this;
        // The owner is resolved lazily and only once; here it is the dialog itself, so the view
        // model's scope is this dialog.
        a8.d_2 owner = x_2.d(a8.e_2.NONE, () -> (Z_2) ownerProducer.a());
        viewModel = L_2.a(this, u_2.a(PlayerViewModel.class),
                () -> ((Z_2) owner.getValue()).l(),
                () -> {
                    Z_2 storeOwner = (Z_2) owner.getValue();
                    j_2 defaults;
                    if (storeOwner instanceof j_2) {
                        defaults = (j_2) storeOwner;
                    } else {
                        defaults = null;
                    }
                    // If the owner does not provide default creation extras, the library's empty
                    // default is used instead.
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
                        // The owner's default factory wins; the fragment's own factory is used
                        // only when the owner has none.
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
        // Reading the value here creates the view model on first use, so this must not run before
        // the fragment is attached.
        return (PlayerViewModel) viewModel.getValue();
    }

    @Override
    public final void setupView(e0.g_2 binding) {
        ((ActionBarBindingBase) binding).setViewModel((PlayerViewModel) viewModel.getValue());
    }

    @Override
    public final e0.g_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        int classInit = ActionBarBindingBase.CLASS_INIT;
        DataBinderMapperImpl mapper = e0.d_2.a;
        // dialog__delete_player layout
        ActionBarBindingBase binding = (ActionBarBindingBase) e0.g_2.D(inflater, 2131492921, container, false, null);
        return binding;
    }
}
