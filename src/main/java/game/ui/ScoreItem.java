package game.ui;

import app.game.ContentsFileAdapter;

import crypto.keysets.LegacyAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of a score table. Header carries the current round, and TeamScore carries one team's three
 * round scores, a winner flag and their total.
 */
public abstract class ScoreItem {

    public final static class Header extends ScoreItem {
        public final int currentRound;

        public Header(int currentRound) {
            this.currentRound = currentRound;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Header)) return false;
            Header header = (Header) o;
            return currentRound == header.currentRound;
        }

        @Override
        public int hashCode() {
            // The hash is the round number itself. For example, round 3 hashes to 3.
            return currentRound;
        }

        @Override
        public String toString() {
            return LegacyAdapter.appendIntAndChar(new StringBuilder("Header(currentRound="), this.currentRound, ')');
        }
    }

    public final static class TeamScore extends ScoreItem {
        public final int currentRound;
        public final String teamName;
        public final int scoreRound1;
        public final int scoreRound2;
        public final int scoreRound3;
        public final boolean isWinner;
        public final int totalScore;

        /**
         * isWinner comes before scoreRound3 here, unlike the field order, so callers must pass
         * arguments in this order.
         */
        public TeamScore(String teamName, int currentRound, int scoreRound1, int scoreRound2, boolean isWinner, int scoreRound3) {
            this.currentRound = currentRound;
            this.teamName = teamName;
            this.scoreRound1 = scoreRound1;
            this.scoreRound2 = scoreRound2;
            this.scoreRound3 = scoreRound3;
            this.isWinner = isWinner;
            // The total is computed once as the sum. For example, 10, 5 and 0 give 15.
            this.totalScore = scoreRound1 + scoreRound2 + scoreRound3;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TeamScore)) return false;
            TeamScore that = (TeamScore) o;

            // totalScore is left out of equals because it follows from the three scores.
            if (this.currentRound != that.currentRound) return false;
            if (!Intrinsics.areEqual(this.teamName, that.teamName)) return false;
            if (this.scoreRound1 != that.scoreRound1) return false;
            if (this.scoreRound2 != that.scoreRound2) return false;
            if (this.scoreRound3 != that.scoreRound3) return false;
            if (this.isWinner != that.isWinner) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // 1231 and 1237 are the hash values Boolean uses for true and false.
            return (((ContentsFileAdapter.hashMix(this.currentRound * 31, 31, this.teamName) + this.scoreRound1) * 31
                    + this.scoreRound2) * 31 + this.scoreRound3) * 31 + (this.isWinner ? 1231 : 1237);
        }

        @Override
        public String toString() {
            // totalScore is not included in the text.
            return "TeamScore(currentRound=" + this.currentRound + ", teamName=" + this.teamName + ", scoreRound1=" + this.scoreRound1 + ", scoreRound2=" + this.scoreRound2 + ", scoreRound3=" + this.scoreRound3 + ", isWinner=" + this.isWinner + ")";
        }
    }
}
