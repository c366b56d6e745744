/*
 * Binds one team's score row. Each of the three round boxes gets that round's points and a
 * background that is green only for the team's current round and red otherwise; the team-name view
 * gets plain text, and the total view gets the total points. setTeamScore sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads the stored TeamScore once, derives the scores and
 * three colours, and writes all five views in a single block.
 */
package app.ui.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talnolin.meltefen.R;

import app.ui.adapters.TextColorBindingAdapters;
import game.ui.ScoreItem;

/**
 * Dirty bits: 0x1 score, 0x2 full rebind. The higher bits set during binding are not read.
 */
public final class StatsItemBinding extends StatsBindingBase {

    /**
     * Starts at 0 because the constructor neither sets it nor calls invalidateAll, so the row
     * stays blank until setTeamScore or invalidateAll requests a pass.
     */
    public long dirtyFlags;

    public StatsItemBinding(final DataBindingComponent bindingComponent,
        final View root,
        final TextView round1View,
        final TextView round2View,
        final TextView round3View,
        final TextView teamNameView,
        final TextView totalScoreView) {
        super(bindingComponent, root, round1View, round2View, round3View, teamNameView, totalScoreView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which alone passes both 0x3 checks, so every
            // view is rewritten.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setTeamScore(final ScoreItem.TeamScore teamScore) {
        // Stored before the bit is set, so the pass this schedules sees the new object; a null
        // object binds zeros, a null name and all-red boxes.
        this.teamScore = teamScore;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setTeamScore arriving mid-pass is kept for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        final ScoreItem.TeamScore teamScore = this.teamScore;
        String teamName = null;
        int round1Score = 0;
        int round2Score = 0;
        int round3Score = 0;
        int totalScore = 0;
        int round1Background = 0;
        int round2Background = 0;
        int round3Background = 0;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null score leaves every score at 0 and the name null, and round 0 makes all
            // backgrounds red.
            int currentRound = 0;
            // All six values, including currentRound, come from the same object, so the colours
            // match the scores shown.
            if (teamScore != null) {
                totalScore = teamScore.totalScore;
                round1Score = teamScore.scoreRound1;
                round2Score = teamScore.scoreRound2;
                round3Score = teamScore.scoreRound3;
                teamName = teamScore.teamName;
                currentRound = teamScore.currentRound;
            }
            // The round chooses the single green background, as in the result row: 1 for the first
            // box, 2 for the second, 3 for the third.
            final boolean secondSelected = currentRound == 2;
            final boolean thirdSelected = currentRound == 3;
            // For example, currentRound 1 with round scores 12, 0 and 0 gives the first box 12
            // points on green and the other two 0 points on red.
            final boolean firstSelected = currentRound == 1;
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (secondSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (thirdSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (firstSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // getColorFromResource resolves each colour through that view's own context.
            if (secondSelected) {
                round2Background = ViewDataBinding.getColorFromResource(this.round2View,
                    R.color.green);
            } else {
                round2Background = ViewDataBinding.getColorFromResource(this.round2View,
                    R.color.red);
            }
            if (thirdSelected) {
                round3Background = ViewDataBinding.getColorFromResource(this.round3View,
                    R.color.green);
            } else {
                round3Background = ViewDataBinding.getColorFromResource(this.round3View,
                    R.color.red);
            }
            if (firstSelected) {
                round1Background = ViewDataBinding.getColorFromResource(this.round1View,
                    R.color.green);
            } else {
                round1Background = ViewDataBinding.getColorFromResource(this.round1View,
                    R.color.red);
            }
        }
        // Both round scores and backgrounds are reapplied together. The fourth view gets text
        // only, and the fifth gets a total score with no background.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Each box gets its points before its background, and each background is a fresh
            // ColorDrawable of the colour resolved above.
            TextColorBindingAdapters.setPoints(this.round1View, round1Score);
            this.round1View.setBackground(
                new ColorDrawable(round1Background));
            TextColorBindingAdapters.setPoints(this.round2View, round2Score);
            this.round2View.setBackground(
                new ColorDrawable(round2Background));
            TextColorBindingAdapters.setPoints(this.round3View, round3Score);
            this.round3View.setBackground(
                new ColorDrawable(round3Background));
            TextViewBindingAdapter.setText(this.teamNameView, teamName);
            TextColorBindingAdapters.setPoints(this.totalScoreView, totalScore);
        }
    }
}
