/*
 * Describes one navigation request as a value for NavigationDispatcher: go to a NavDirections
 * target, go back, or go to a DeepLink with optional NavOptions. ToCommand and DeepLinkCommand
 * compare and hash by their fields, so two requests with equal contents are equal. BackCommand
 * keeps Object identity and offers one shared instance.
 */
package app.navigation;

import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import kotlin.jvm.internal.Intrinsics;

public abstract class NavCommand {

    public static final class ToCommand extends NavCommand {
        /**
         * equals compares this field in a way that tolerates null, but hashCode calls
         * directions.hashCode() directly, so hashing needs a non-null value.
         */
        public final NavDirections directions;

        public ToCommand(NavDirections directions) {
            this.directions = directions;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToCommand)) {
                return false;
            }
            ToCommand that = (ToCommand) other;
            if (!Intrinsics.areEqual(this.directions, that.directions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.directions.hashCode();
        }

        @Override
        public final String toString() {
            return "To(directions=" + this.directions + ")";
        }
    }

    public static final class BackCommand extends NavCommand {
        /**
         * BackCommand does not override equals, so it compares by identity. The dispatcher tests
         * it with instanceof, so any BackCommand instance still triggers a back step.
         */
        public static final BackCommand instance = new BackCommand();

    }

    public static final class DeepLinkCommand extends NavCommand {
        public final DeepLink deepLink;
        public final NavOptions navOptions;

        public DeepLinkCommand(DeepLink deepLink, NavOptions navOptions) {
            // Fails at construction if deepLink is null, which keeps the later deepLink.hashCode()
            // call from throwing.
            Intrinsics.checkNotNullParameter(deepLink, "deepLink");
            this.deepLink = deepLink;
            this.navOptions = navOptions;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeepLinkCommand)) {
                return false;
            }
            DeepLinkCommand that = (DeepLinkCommand) other;
            if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.navOptions, that.navOptions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Standard 31-based combination. For a DecksLink(true) with null options, the result
            // is 1231 * 31 + 0 = 38161.
            int result = this.deepLink.hashCode() * 31;
            NavOptions options = this.navOptions;
            return result + (options == null ? 0 : options.hashCode());
        }

        @Override
        public final String toString() {
            return "DeepLink(melteFenDeepLink=" + this.deepLink + ", navOptions=" + this.navOptions + ")";
        }
    }
}
