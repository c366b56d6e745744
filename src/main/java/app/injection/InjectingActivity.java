/*
 * Base activity that ties dependency injection to the activity lifecycle. The constructor
 * registers an ActivityInjectionListener, which calls generatedComponent() to inject once. That
 * component comes from an ActivityComponentManager created lazily under lock. onCreate takes the
 * retained SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package app.injection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingActivity extends AppCompatActivity
            implements GeneratedComponentManager<Object> {

    // Holds the ViewModelComponent alive
    public SavedStateHandleHolder componentHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the volatile field lets the unlocked read skip the lock once set, and
        // the second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the application is not a GeneratedComponentManager; componentHolder then
        // stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Grab the retained holder to hold ViewModelComponent alive
            componentHolder = getComponentManager().getSavedStateHandleHolder();

            // Extras are set only while the holder reports invalid, so a holder that already has
            // extras keeps them.
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(componentHolder != null) {
            componentHolder.clear();
        }
    }
}
