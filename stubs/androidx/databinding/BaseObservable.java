// Stands in for androidx.databinding:databinding-runtime's BaseObservable (not served): nothing of this app
// adds a property callback, so there is no one to notify.
package androidx.databinding;

/**
 * Callbacks are dropped here, unlike the library, which keeps and notifies them.
 */
public class BaseObservable implements Observable {
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {}

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {}

    public void notifyPropertyChanged(int fieldId) {}
}
