// Stands in for androidx.databinding:databinding-ktx's ViewDataBindingKtx (not served): a StateFlow field of a
// binding is collected while its LifecycleOwner is started, and each value reports a field change.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean {
        val old = viewDataBinding.mLocalFieldObservers[localFieldId]
        if (old != null && old.flow === observable) return false
        old?.setLifecycleOwner(null)
        viewDataBinding.mLocalFieldObservers[localFieldId] = null
        if (observable == null) return old != null
        val listener = StateFlowListener(viewDataBinding, localFieldId, observable)
        viewDataBinding.mLocalFieldObservers[localFieldId] = listener
        viewDataBinding.mInStateFlowRegisterObserver = true
        try {
            listener.setLifecycleOwner(viewDataBinding.lifecycleOwner)
        } finally {
            viewDataBinding.mInStateFlowRegisterObserver = false
        }
        return true
    }

    /**
     * The listener holds its binding strongly; the library's holds it through a weak reference.
     */
    class StateFlowListener(private val binding: ViewDataBinding, private val localFieldId: Int, val flow: Flow<*>) :
        LifecycleEventObserver {
        private var owner: LifecycleOwner? = null
        private var job: Job? = null

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            job?.cancel()
            owner?.lifecycle?.removeObserver(this)
            owner = lifecycleOwner
            lifecycleOwner?.lifecycle?.addObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                job = source.lifecycleScope.launch { flow.collect { binding.handleFieldChange(localFieldId, flow, 0) } }
            } else if (event == Lifecycle.Event.ON_STOP) {
                job?.cancel()
            }
        }
    }
}
