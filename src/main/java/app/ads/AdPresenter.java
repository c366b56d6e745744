package app.ads;

import a8.Unit;

public interface AdPresenter {
    Unit show(ShowCallback callback);
}
