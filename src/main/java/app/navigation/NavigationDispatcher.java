/*
 * Carries out one NavCommand on a NavController, choosing the path by the command's type. Only the
 * directions path catches IllegalArgumentException, logs it and continues. Deep-link failures
 * reach the caller. Back pops only when a current back-stack entry exists, and a null or
 * unrecognised command does nothing.
 */
package app.navigation;

import androidx.navigation.NavController;

import android.net.Uri;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationDispatcher {

    public static final void navigate(NavController navController, NavCommand command) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        if (command instanceof NavCommand.ToCommand) {
            try {
                navController.navigate(((NavCommand.ToCommand) command).directions);
            } catch (IllegalArgumentException e) {
                // Logs the exception together with the NavigationErrorMessage supplier, then
                // returns without navigating.
                Logger.INSTANCE.error(e, NavigationErrorMessage.INSTANCE);
            }
        } else if (command instanceof NavCommand.DeepLinkCommand) {
            NavCommand.DeepLinkCommand deepLinkCommand = (NavCommand.DeepLinkCommand) command;
            Uri uri = deepLinkCommand.deepLink.uri;
            Intrinsics.checkNotNullParameter(uri, "deepLink");
            // NavController matches the deep link against its graph and throws if no graph is set
            // or no destination matches.
            navController.navigate(uri, deepLinkCommand.navOptions);
        } else if ((command instanceof NavCommand.BackCommand) && navController.getCurrentBackStackEntry() != null) {
            // Pops the top destination inclusively.
            navController.popBackStack();
        }
    }
}
