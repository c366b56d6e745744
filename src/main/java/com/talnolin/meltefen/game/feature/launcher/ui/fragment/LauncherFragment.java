/*
 * Launcher screen that binds LauncherViewModel, shows a welcome message and asks Google Play for
 * update info before the app goes on. The view model is built lazily through the same owner,
 * store, extras and factory chain as the no-decks dialog. setupView creates appUpdateManager and
 * requests update info. When handleAppUpdate gets that info, it installs a downloaded update,
 * starts a flexible update flow at most once per three days, or calls launchMelteFen.
 * installStateListener is registered in onResume and removed in onPause or when a flow starts, and
 * onActivityResult handles the flow's outcome.
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.hilt.fragment.InjectedLauncherFragmentBase;
import app.hilt.fragment.LauncherUpdateListener;
import app.session.AppSession;
import app.util.AppUpdateCompleteListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import launcher.LauncherViewModel;
import com.talnolin.meltefen.game.feature.launcher.R;
import com.talnolin.meltefen.game.feature.launcher.databinding.LauncherFragmentBinding;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LauncherFragment extends InjectedLauncherFragmentBase {

    /**
     * Ties the flow started in handleAppUpdate to its result in onActivityResult.
     */
    private static final int MELTEFEN_UPDATE_REQUEST_CODE = 70;

    public final Lazy<LauncherViewModel> viewModel;

    public LauncherFragment() {
        LauncherFragment owner = this;
        LauncherOwnerProvider ownerProvider = new LauncherOwnerProvider(owner);
        LauncherViewModelStoreOwnerProvider viewModelStoreOwnerProvider =
                new LauncherViewModelStoreOwnerProvider(ownerProvider);
        // No lock is taken, so ownerLazy must only be read from one thread.
        Lazy<ViewModelStoreOwner> ownerLazy =
                LazyKt.lazy(LazyThreadSafetyMode.NONE, viewModelStoreOwnerProvider);

        // Uses the owner's default factory, else the fragment's own one.
        final class LauncherFactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public LauncherFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner storeOwner = ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                factory = LauncherFragment.this.getDefaultViewModelProviderFactory();
                return factory;
            }
        }

        viewModel = FragmentViewModelLazyKt.createViewModelLazy(owner,
                Reflection.getOrCreateKotlinClass(LauncherViewModel.class),
                new LauncherViewModelStoreGetter(ownerLazy), new LauncherFactoryGetter(ownerLazy),
                new LauncherFactoryProducer());
        // Created in the constructor, so it exists before any lifecycle callback registers it.
        installStateListener = new LauncherUpdateListener(this);
    }

    public final LauncherUpdateListener installStateListener;

    /**
     * Null until setupView runs. onResume, onPause and handleAppUpdate all use it, so setupView
     * must come first.
     */
    public AppUpdateManager appUpdateManager;

    @Override
    public final LauncherViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final void setupView(ViewDataBinding binding) {
        ((LauncherFragmentBinding) binding).setViewModel(getViewModel());

        LauncherViewModel launcherViewModel = getViewModel();
        // Each view setup overwrites the view model's message with the welcome string.
        launcherViewModel.getMessage().setValue(launcherViewModel.getResources()
                .getStringResource(R.string.launcher__message__launcher_welcome));

        Context context = requireContext();
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(updateManager, "create(...)");
        appUpdateManager = updateManager;
        // The result goes to an AppUpdateCompleteListener built around this fragment, and
        // setupView returns without waiting for it.
        updateManager.getAppUpdateInfo().addOnCompleteListener(new AppUpdateCompleteListener(this));
    }

    @Override
    public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LauncherFragmentBinding binding =
                LauncherFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user dismisses the update, or any other result than RESULT_OK comes back, the app
        // proceeds via launchMelteFen. On RESULT_OK nothing happens here, and other request codes
        // go to the base class.
        if (requestCode == MELTEFEN_UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                getViewModel().launchMelteFen();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onResume() {
        appUpdateManager.registerListener(installStateListener);
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Paired with onResume, so no listener outlives the shown fragment.
        appUpdateManager.unregisterListener(installStateListener);
        super.onPause();
    }

    public final void handleAppUpdate(AppUpdateInfo info) throws IntentSender.SendIntentException {
        // A downloaded flexible update is installed at once, and no launch call is made here.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate();
        } else {
            AppSession appSession = getViewModel().getAppSession();
            Intrinsics.checkNotNullParameter(appSession, "<this>");
            // 0L is passed as the default. A stored 0 makes the gap equal to the current epoch
            // time, so the three-day test passes.
            Date dateFrom = new Date(((Number) appSession.get(0L, "last_app_update_notification_v31")).longValue());
            Date dateTo = new Date();
            long difference = dateTo.getTime() - dateFrom.getTime();
            // toDays truncates, so a gap of 71 hours gives 2 days and launches at once, while 72
            // hours gives 3. The prompt needs both the gap and FLEXIBLE being allowed.
            if (TimeUnit.MILLISECONDS.toDays(difference) >= 3 &&
                    info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                Date timestamp = new Date();
                // The time is saved before the flow starts, so even if startUpdateFlowForResult
                // throws, the next prompt waits another three days.
                AppSession.put(appSession, "last_app_update_notification_v31", timestamp.getTime());
                // Uses this fragment's startIntentSenderForResult, so the result comes back to
                // onActivityResult with request code 70.
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this::startIntentSenderForResult,
                        MELTEFEN_UPDATE_REQUEST_CODE);
                // Removed while the flow is shown; onResume registers it again.
                appUpdateManager.unregisterListener(installStateListener);
            } else {
                getViewModel().launchMelteFen();
            }
        }
    }

}
