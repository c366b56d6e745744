/*
 * Holds five text views for one team's score row (three round scores, a team name and a total) and
 * the ScoreItem.TeamScore that the concrete binding's setTeamScore stores. The views arrive as
 * constructor arguments rather than from a mapped bindings array, so the caller decides which view
 * fills each role.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Same five-view shape as the stats row, but for a winning team and without backgrounds.
 */
public abstract class DetailsBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView round1View;
    public final TextView round2View;
    public final TextView round3View;
    public final TextView teamNameView;
    public final TextView totalScoreView;
    /**
     * Read as a whole on each pass; changing its fields in place updates nothing until
     * setTeamScore or invalidateAll runs.
     */
    public ScoreItem.TeamScore teamScore;

    public DetailsBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView round1View,
        final TextView round2View,
        final TextView round3View,
        final TextView teamNameView,
        final TextView totalScoreView) {
        // Zero observed fields. Only setTeamScore triggers a rebind.
        super(bindingComponent, rootView, 0);
        this.round1View = round1View;
        this.round2View = round2View;
        this.round3View = round3View;
        this.teamNameView = teamNameView;
        this.totalScoreView = totalScoreView;
    }

    public abstract void setTeamScore(final ScoreItem.TeamScore teamScore);
}
