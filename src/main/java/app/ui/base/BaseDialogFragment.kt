package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.lifecycle.Event
import app.navigation.NavCommand
import app.navigation.NavigationDispatcher
import app.ui.snackbar.MelteFenSnackBarData
import app.ui.utils.showSnackbar
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Base for dialogs whose view model drives navigation and snackbars through one-shot events.
 */
abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = getViewModel()
        // The collectors live for the view's lifecycle, so a StateFlow replays its last event on
        // start; getContentIfNotHandled keeps that event from running twice.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.getNavigation() as StateFlow<Event<NavCommand>>).collect {
                it.getContentIfNotHandled()?.let { command ->
                    NavigationDispatcher.navigate(findNavController(), command)
                }
            }
        }

        val snackbar = getViewModel().getSnackbar() as StateFlow<Event<MelteFenSnackBarData>>
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            snackbar.collect {
                // The snackbar needs an attached context and a root ViewGroup, so events are
                // collected while the view is started.
                it.getContentIfNotHandled()?.let { data ->
                    if (context != null) {
                        (view as? ViewGroup)?.let { root -> showSnackbar(root, data) }
                    }
                }
            }
        }

        val binding = inflateBinding(inflater, container)
        // Binding observes LiveData only while the view exists, not for the whole fragment
        // lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        setupView(binding)

        return binding.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupView(binding: T)
}
