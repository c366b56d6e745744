/*
 * Handles the keyboard send action on a search field: the typed text goes to the search holder as
 * a player name, the field is cleared and the soft keyboard is hidden. The text is read and
 * cleared through the TextView passed to the callback, while the keyboard lookup and window token
 * come from the stored EditText.
 */
package app.ui.binding3;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding2.SearchBinding;

public final class EditorDoneActionListener implements TextView.OnEditorActionListener {
    public final SearchBinding.SearchHolder searchHolder;
    public final EditText editText;

    public EditorDoneActionListener(SearchBinding.SearchHolder searchHolder, EditText editText) {
        this.searchHolder = searchHolder;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(editText, "$view");
        boolean handled = false;
        // Any other action returns false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String playerName = view.getText().toString();
            searchHolder.value.addPlayer(playerName);
            view.setText("");
            // The service is fetched through the stored EditText's context; if it is missing, the
            // non-null check throws.
            Object systemService = editText.getContext().getSystemService(InputMethodManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
            InputMethodManager imm = (InputMethodManager) systemService;
            // The keyboard is hidden only when the input method is active for this field.
            if (imm.isActive(editText)) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            handled = true;
        }
        return handled;
    }
}
