/*
 * Hilt-injected application class whose onCreate runs the base setup first, then has the injected
 * EventAdapter reset sessions.
 */
package com.talnolin.meltefen.game;

import app.adapter.EventAdapter;

import dagger.hilt.android.HiltAndroidApp;

import app.injection.MelteFenApplication;

import javax.inject.Inject;

@HiltAndroidApp
public final class App extends MelteFenApplication {

  @Inject
  public EventAdapter configureLoggerUseCase;

  @Override
  public final void onCreate() {
    super.onCreate();
    configureLoggerUseCase.resetSessions();
  }
}
