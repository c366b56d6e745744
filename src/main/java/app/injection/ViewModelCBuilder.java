/*
 * Collects the SavedStateHandle that Hilt supplies for a view model and builds a
 * ViewModelComponent from it and from the app and activity-retained components held since
 * construction.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds one ViewModelComponent per view model, with the view model's SavedStateHandle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityModuleComponent activityModule;
    /**
     * Null until savedStateHandle is called, so a build before that call passes null.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(AppComponent appComponent, ActivityModuleComponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is dropped; the built component receives none.
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(appComponent, activityModule, savedStateHandle);
    }
}
