package app.navigation;

import A0.NavBackStackEntry;
import A0.NavController;
import A0.NavDeepLinkRequest;
import A0.NavDestination;
import A0.NavGraph;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.logging.Logger;

import b8.ArrayDeque;

import o8.Intrinsics;

public final class NavigationDispatcher {

    /**
     * Dispatches one command; BackCommand on an empty back stack does nothing, and an unknown
     * command type is ignored.
     */
    public static final void navigate(NavController navController, NavCommand command) {
        Intrinsics.e(navController, "navController");
        NavDestination topDestination = null;
        if (command instanceof NavCommand.ToCommand) {
            try {
                navController.k(((NavCommand.ToCommand) command).directions);
            } catch (IllegalArgumentException e) {
                Logger.INSTANCE.error(e, NavigationErrorMessage.INSTANCE);
            }
        } else if (command instanceof NavCommand.DeepLinkCommand) {
            NavCommand.DeepLinkCommand deepLinkCommand = (NavCommand.DeepLinkCommand) command;
            Uri uri = deepLinkCommand.deepLink.uri;
            Intrinsics.e(uri, "deepLink");
            NavDeepLinkRequest navDeepLinkRequest = new NavDeepLinkRequest(uri, null, null, 0);
            // Deep links need a graph set on the controller; without one this throws instead of
            // silently dropping the link.
            if (navController.c_4 != null) {
                NavGraph topGraph = navController.h(navController.g);
                NavDestination.DeepLinkMatch match = topGraph.q(navDeepLinkRequest, true, topGraph);
                if (match != null) {
                    Bundle bundle = match.b;
                    NavDestination destination = match.a;
                    Bundle globalArgs = destination.f(bundle);
                    // A destination with no arguments still gets a fresh bundle so the intent
                    // below can be attached.
                    Bundle bundle2 = globalArgs == null ? new Bundle() : globalArgs;
                    Intent intent = new Intent();
                    intent.setDataAndType(uri, null);
                    intent.setAction(null);
                    // The originating intent is stored under this key so the target destination
                    // can read the URI it was opened with.
                    bundle2.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                    navController.j(destination, bundle2, deepLinkCommand.navOptions);
                } else {
                    throw new IllegalArgumentException("Navigation destination that matches request " + navDeepLinkRequest + " cannot be found in the navigation graph " + navController.c_4);
                }
            } else {
                throw new IllegalArgumentException(("Cannot navigate to " + navDeepLinkRequest + ". Navigation graph has not been set for NavController " + navController + ".").toString());
            }
        } else if ((command instanceof NavCommand.BackCommand) && !navController.g.isEmpty()) {
            ArrayDeque<NavBackStackEntry> backQueue = navController.g;
            NavBackStackEntry lastEntry = backQueue.n();
            if (lastEntry != null) {
                topDestination = lastEntry.b;
            }
            Intrinsics.b(topDestination);
            // Pops the top destination inclusively; only a successful pop is followed by the
            // controller update.
            if (navController.l(topDestination.n, true, false)) {
                navController.b();
            }
        }
    }
}
