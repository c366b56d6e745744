package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.ui.ScoreItem;

/**
 * Base for a five-view stats row: three coloured boxes, a text view, and a view with only a total
 * score.
 */
public abstract class StatsBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final TextView round1View;
    public final TextView round2View;
    public final TextView round3View;
    public final TextView teamNameView;
    public final TextView totalScoreView;
    public ScoreItem.TeamScore teamScore;

    public StatsBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView round1View,
        final TextView round2View,
        final TextView round3View,
        final TextView teamNameView,
        final TextView totalScoreView) {
        // No observed fields. Updates come only through setTeamScore.
        super(bindingComponent, rootView, 0);
        this.round1View = round1View;
        this.round2View = round2View;
        this.round3View = round3View;
        this.teamNameView = teamNameView;
        this.totalScoreView = totalScoreView;
    }

    public abstract void setTeamScore(final ScoreItem.TeamScore teamScore);
}
