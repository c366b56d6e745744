// Stands in for androidx.databinding:databinding-adapters' CompoundButtonBindingAdapter (not served): the
// checked listener its setListeners installs for two-way `checked`.
package androidx.databinding.adapters;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final InverseBindingListener attrChange;

        public CheckedChangeListener(InverseBindingListener attrChange) { this.attrChange = attrChange; }

        /**
         * No user checked listener runs before attrChange, unlike the library's setListeners.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { attrChange.onChange(); }
    }
}
