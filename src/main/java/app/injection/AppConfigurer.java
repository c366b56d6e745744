package app.injection;

import com.talnolin.meltefen.game.App;

/**
 * Implemented by AppComponent through ScreenComponentBase; it sets one field on the app.
 */
public interface AppConfigurer {
  /** Injects graph dependencies into the given Application. */
  void inject(App app);
}
