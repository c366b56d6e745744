package com.talnolin.meltefen.game.feature.game.ui.fragment;

import common.BaseViewModel;

import app.ui.binding2.GameBoardBindingBase;

import app.game.navigation.HiltGameFragmentBase;
import app.game.navigation.NoOpBackPressCallback;

import util.BackPressExtensions;

import game.viewmodel.CardStackViewModel;

import O7.x_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.j_2;

import c.p_2;

import n8.a_2;

import o8.u_2;

import r0.L_2;

/**
 * Game screen backed by a CardStackViewModel scoped to this fragment, created lazily by the
 * providers below.
 */
public final class GameFragment extends HiltGameFragmentBase {
    public final U_2 viewModel;

    public GameFragment() {
        a_2 ownerProducer = () -> this;
        a8.d_2 owner = x_2.d(a8.e_2.NONE, () -> (Z_2) ownerProducer.a());
        viewModel = L_2.a(this, u_2.a(CardStackViewModel.class),
                () -> ((Z_2) owner.getValue()).l(),
                () -> {
                    Z_2 storeOwner = (Z_2) owner.getValue();
                    j_2 defaults;
                    if (storeOwner instanceof j_2) {
                        defaults = (j_2) storeOwner;
                    } else {
                        defaults = null;
                    }
                    // Owners that give no default creation extras fall back to the library's empty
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
                        // The owner's default factory is preferred; the fragment's own factory is
                        // used only when that is null.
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
        // Reading the value creates the view model on first use, so call it only once the fragment
        // is attached.
        return (CardStackViewModel) viewModel.getValue();
    }

    @Override
    public final void setupView(e0.g_2 binding) {
        ((GameBoardBindingBase) binding).setViewModel((CardStackViewModel) viewModel.getValue());
        // Registers a callback that does nothing on back, tied to this fragment's lifecycle, so
        // that back presses during a game are swallowed rather than leaving the screen.
        p_2 dispatcher = R().a();
        BackPressExtensions.addCallback(dispatcher, this, NoOpBackPressCallback.INSTANCE);
    }

    @Override
    public final e0.g_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        int classInit = GameBoardBindingBase.CLASS_INIT;
        DataBinderMapperImpl mapper = e0.d_2.a;
        // fragment__game layout
        GameBoardBindingBase binding = (GameBoardBindingBase) e0.g_2.D(inflater, 2131492925, container, false, null);
        return binding;
    }
}
