/*
 * Each request is wrapped in a new Event and written into one of two MutableStateFlows, which the
 * getters expose read-only. A StateFlow holds only its latest value, so a request made before
 * anyone collects replaces the earlier one instead of queuing behind it.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.lifecycle.Event
import app.navigation.DeepLink
import app.navigation.NavCommand
import app.ui.snackbar.MelteFenSnackBarData
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base of the screens' view models: navigation commands and snackbars are published as one-shot
 * events that BaseFragment and BaseDialogFragment carry out.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Both flows start with an Event holding null, since a StateFlow needs an initial value;
     * collectors receive that empty event first.
     */
    private val navigation = MutableStateFlow(Event<NavCommand?>(null))
    private val snackbar = MutableStateFlow(Event<MelteFenSnackBarData?>(null))

    fun getNavigation(): StateFlow<Event<NavCommand?>> = navigation

    fun getSnackbar(): StateFlow<Event<MelteFenSnackBarData?>> = snackbar

    fun navigate(directions: NavDirections) {
        navigation.value = Event(NavCommand.ToCommand(directions))
    }

    fun navigate(deepLink: DeepLink, navOptions: NavOptions?) {
        navigation.value = Event(NavCommand.DeepLinkCommand(deepLink, navOptions))
    }

    fun navigateBack() {
        navigation.value = Event(NavCommand.BackCommand.instance)
    }

    fun showMessage(textRes: Int) {
        snackbar.value = Event(MelteFenSnackBarData(Snackbar.LENGTH_SHORT, textRes, null, null))
    }

    fun isCleaner(): Boolean = false
}
