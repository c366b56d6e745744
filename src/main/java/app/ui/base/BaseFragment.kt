package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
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
 * Base for screens that turn view model navigation and snackbar events into actions on this
 * fragment.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewModel = getViewModel()
        // Launched before inflation, so an event already held by the StateFlow is handled on the
        // first collect; Event ensures each command navigates once. Both collectors end with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.getNavigation() as StateFlow<Event<NavCommand>>).collect {
                it.getContentIfNotHandled()?.let { command -> NavigationDispatcher.navigate(findNavController(), command) }
            }
        }

        val snackbar = getViewModel().getSnackbar() as StateFlow<Event<MelteFenSnackBarData>>
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            snackbar.collect {
                // Collected while the view is started, so an event sent before the view exists or
                // while it is on the back stack is shown once it is back.
                it.getContentIfNotHandled()?.let { data ->
                    if (context != null) {
                        (view as? ViewGroup)?.let { root -> showSnackbar(root, data) }
                    }
                }
            }
        }

        val binding = inflateBinding(inflater, container)
        // Ties data binding to the view lifecycle so observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        setupView(binding)

        return binding.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun getViewModel(): BaseViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // The branch is empty, so onDestroyView only calls super.
        if (getViewModel().isCleaner()) {
        }
    }

    abstract fun setupView(binding: T)
}
