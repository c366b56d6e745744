package s0;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class c_2 extends d_2 {
    public final ViewGroup b;

    public c_2(Fragment fragment, ViewGroup viewGroup) {
        // The message embeds fragment and container. A null container prints as "null".
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup);
        this.b = viewGroup;
    }
}
