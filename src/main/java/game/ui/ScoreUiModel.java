package game.ui;

import java.util.List;

 /**
  * Holds the score rows and whether the game has ended.
  */
 public final class ScoreUiModel {
    public final Object scoreList;
    public final boolean endGame;

    public ScoreUiModel(List<? extends ScoreItem> scoreList, boolean endGame) {
        this.scoreList = scoreList;
        this.endGame = endGame;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof ScoreUiModel)) return false;

        ScoreUiModel that = (ScoreUiModel) other;
        // Delegates to the list's equals, which compares rows element by element through ScoreItem
        // equals.
        if (!this.scoreList.equals(that.scoreList)) return false;
        if (this.endGame != that.endGame) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = scoreList.hashCode();
        // Uses Boolean's hash values 1231 for true and 1237 for false.
        result = 31 * result + (endGame ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "ScoreUiModel(scoreList=" + scoreList + ", endGame=" + endGame + ")";
    }
}
