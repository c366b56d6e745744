/*
 * Serves several unrelated callbacks from one class, each casting the shared target to the type it
 * needs. An ad-shown callback starts a deck purchase coroutine, resetSessions rebuilds the
 * logger's session list from consent settings, construct builds an empty EnumSet for Gson, and
 * onComplete releases a latch. The caller must pair each method with a target of the matching
 * type, or the cast throws ClassCastException.
 */
package app.adapter;

import app.ads.ShowCallback;

import settings.ConsentState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.deck.viewmodel.DeckPurchaseBlock;

import app.deck.viewmodel.PurchaseDeckViewModel;

import com.google.gson.JsonIOException;

import com.google.gson.internal.ObjectConstructor;

import androidx.lifecycle.ViewModelKt;

import app.prefs.PrefsKt;

import app.session.AppSession;

import app.logging.Logger;

import app.tracking.ConsentSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EventAdapter implements OnCompleteListener, ShowCallback, ObjectConstructor {
    // Selects which of the adapter's roles this instance fills; set by the constructor.
    public final int kind;
    /**
     * Holds the single object that each role casts to its own expected type.
     */
    public final Object target;

    public EventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onShown() {
        PurchaseDeckViewModel purchaseDeckViewModel = (PurchaseDeckViewModel) this.target;
        // viewModelScope ties the purchase coroutine to the view model, so clearing the model
        // cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(purchaseDeckViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeckPurchaseBlock(purchaseDeckViewModel, null));
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onFailed(String message) {
    }

    public void resetSessions() {
        Logger sessionStore = Logger.INSTANCE;
        sessionStore.sessions.clear();
        // The list is cleared first so repeated calls never leave duplicate sessions; a
        // ConsentSession is re-added only when asking is not pending and notifications are
        // allowed.
        ConsentState consentState = PrefsKt.getConsentState((AppSession) this.target);
        if (!consentState.needsAsking && consentState.notificationsAllowed) {
            sessionStore.sessions.add(new ConsentSession());
        }
    }

    @Override
    public Object construct() {
        Type setType = (Type) this.target;
        if (setType instanceof ParameterizedType) {
            // For EnumSet<Color> the first argument is Color.class; a raw type or a non-class
            // argument falls through to JsonIOException.
            Type elementType = ((ParameterizedType) setType).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
            throw new JsonIOException("Invalid EnumSet type: ".concat(setType.toString()));
        }
        throw new JsonIOException("Invalid EnumSet type: ".concat(setType.toString()));
    }

    /**
     * Counts down whether or not the task succeeded, so a waiting thread resumes after failures
     * too.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    public EventAdapter(AppSession appSession) {
        this.kind = 1;
        this.target = appSession;
    }
}
