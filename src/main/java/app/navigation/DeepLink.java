/*
 * Represents each in-app navigation target as a DeepLink subclass that holds the Uri given to the
 * base constructor. DecksLink carries a selectionMode flag, which is written into its URI and is
 * the only field its equals and hashCode use. Every other subclass offers one shared instance
 * built from a constant URI and compares by type alone. Each subclass writes its own equals,
 * hashCode and toString, so links compare as values rather than by reference. NavigationDispatcher
 * navigates by reading the uri field of the link inside a DeepLinkCommand.
 */
package app.navigation;

import android.net.Uri;

/**
 * Typed app deep links, each wrapping a fixed meltefen URI matched against the navigation graph.
 */
public abstract class DeepLink {

    /**
     * Assigned once in the constructor. No subclass's equals or hashCode reads it, so two links of
     * the same kind are equal even when they were built with different URIs.
     */
    public final Uri uri;

    public static final class DecksLink extends DeepLink {
        public final boolean selectionMode;

        public DecksLink() {
            this(false);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(other instanceof DecksLink)) {
                return false;
            }
            DecksLink that = (DecksLink) other;
            if (this.selectionMode != that.selectionMode) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same two constants as Boolean.hashCode: true hashes to 1231 and false to
            // 1237, so links that are equal under equals always share a hash.
            int i = this.selectionMode ? 1231 : 1237;
            return i;
        }

        @Override
        public final String toString() {
            return "Decks(selectionMode=" + this.selectionMode + ")";
        }

        /**
         * Appends the flag's text to the URI, so new DecksLink(true) wraps a URI ending in
         * selection=true. The no-argument constructor gives selection=false, and the two modes
         * navigate by different URIs.
         */
        public DecksLink(boolean selectionMode) {
            super(Uri.parse("meltefen://decks/selection=" + selectionMode));
            this.selectionMode = selectionMode;
        }
    }

    public static final class RulesLink extends DeepLink {
        /**
         * Shared instance. The constructor is still public, but any other RulesLink equals this
         * one whatever URI it was built with, because equals checks only the type.
         */
        public static final RulesLink instance = new RulesLink(Uri.parse("meltefen://rules"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RulesLink)) {
                return false;
            }
        
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, since every RulesLink equals
            // every other.
            return 1374001680;
        }

        @Override
        public final String toString() {
            return "Rules";
        }

        public RulesLink(Uri uri) {
            super(uri);
        }
    }

    public static final class LauncherLink extends DeepLink {
        /**
         * Shared instance that follows the RulesLink pattern: equality by type only, paired with a
         * constant hash.
         */
        public static final LauncherLink instance = new LauncherLink(Uri.parse("meltefen://launcher"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LauncherLink)) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            return -325813273;
        }

        @Override
        public final String toString() {
            return "Launcher";
        }

        public LauncherLink(Uri uri) {
            super(uri);
        }
    }

    public static final class HomeLink extends DeepLink {
        public static final HomeLink instance = new HomeLink(Uri.parse("meltefen://home"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HomeLink)) {
                return false;
            }
        
            return true;
        }

        @Override
        public final int hashCode() {
            return -94528346;
        }

        @Override
        public final String toString() {
            return "Home";
        }

        public HomeLink(Uri uri) {
            super(uri);
        }
    }

    public static final class GameLobbyLink extends DeepLink {
        /**
         * GameLobbyLink and GameTurnReviewLink have URIs under the same game path, but they are
         * distinct types, so neither ever equals the other.
         */
        public static final GameLobbyLink instance = new GameLobbyLink(Uri.parse("meltefen://game/lobby"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GameLobbyLink)) {
                return false;
            }
        
            return true;
        }

        @Override
        public final int hashCode() {
            return 148267933;
        }

        @Override
        public final String toString() {
            return "GameLobby";
        }

        public GameLobbyLink(Uri uri) {
            super(uri);
        }
    }

    public static final class GameTurnReviewLink extends DeepLink {
        public static final GameTurnReviewLink instance = new GameTurnReviewLink(Uri.parse("meltefen://game/turnReview"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GameTurnReviewLink)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -527069490;
        }

        @Override
        public final String toString() {
            return "GameTurnReview";
        }

        public GameTurnReviewLink(Uri uri) {
            super(uri);
        }
    }

    public static final class PrivacySettingsDialogLink extends DeepLink {
        public static final PrivacySettingsDialogLink instance = new PrivacySettingsDialogLink(Uri.parse("meltefen://privacySettingsDialog"));

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PrivacySettingsDialogLink)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 941285388;
        }

        @Override
        public final String toString() {
            return "PrivacySettingsDialog";
        }

        public PrivacySettingsDialogLink(Uri uri) {
            super(uri);
        }
    }

    /**
     * Stores the uri as given. Subclasses choose it, either from a constant or from their own
     * fields.
     */
    public DeepLink(Uri uri) {
        this.uri = uri;
    }
}
