/*
 * Writes one team's three round scores, name and total into five views whenever setTeamScore or
 * invalidateAll requests a pass; the scores go to TextColorBindingAdapters.setPoints and the name
 * is set as plain text.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;

import com.talnolin.meltefen.R;

import app.ui.adapters.TextColorBindingAdapters;
import game.ui.ScoreItem;

/**
 * Dirty bits: 0x1 score, 0x2 full rebind.
 */
public final class DetailsItemBinding extends DetailsBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor neither sets it nor calls invalidateAll, so the row
     * stays unbound until setTeamScore or invalidateAll runs.
     */
    public long dirtyFlags;

    public DetailsItemBinding(final DataBindingComponent bindingComponent,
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
            // Bit 0x2 passes the 0x3 masks in executeBindings, so a full rebind rewrites all five
            // views.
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
        // Stored before 0x1 is set, so the next executeBindings reads the new object.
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
            // Captured and cleared under the lock, so a setTeamScore during binding is kept for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        final ScoreItem.TeamScore teamScore = this.teamScore;
        String teamName = null;
        int round1Score = 0;
        int round2Score = 0;
        int round3Score = 0;
        int totalScore = 0;
        // With nothing dirty or a null score object, every score stays 0 and the text stays
        // null. The block below writes them only when dirty.
        if ((dirtyFlags & 0x3L) != 0x0L && teamScore != null) {
            round1Score = teamScore.scoreRound1;
            round2Score = teamScore.scoreRound2;
            round3Score = teamScore.scoreRound3;
            totalScore = teamScore.totalScore;
            teamName = teamScore.teamName;
        } else {
            teamName = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null score object therefore pushes score 0 into all four score adapters and
            // clears the text.
            TextColorBindingAdapters.setPoints(this.round1View, round1Score);
            TextColorBindingAdapters.setPoints(this.round2View, round2Score);
            TextColorBindingAdapters.setPoints(this.round3View, round3Score);
            TextViewBindingAdapter.setText(this.teamNameView, teamName);
            TextColorBindingAdapters.setPoints(this.totalScoreView, totalScore);
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.textView31, 6);
    }
}
