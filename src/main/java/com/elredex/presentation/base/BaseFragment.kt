/*
 * Holds a screen's view binding for the lifetime of its view and declares the view model that
 * drives it. Subclasses also implement MviView, so the view model can push states and news to
 * them.
 */
package com.elredex.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State

/** A screen: its view binding, inflated in onCreateView and dropped in onDestroyView, and its view model. */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> B
) : Fragment(), MviView<S, N> {

    /**
     * Null before onCreateView and after onDestroyView, so code using binding must handle null
     * outside that window.
     */
    private var _binding: B? = null
    val binding: B?
        get() = _binding

    abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is not passed to the inflater, so the root gets no layout params from it;
        // the fragment manager attaches the returned view.
        _binding = bindingInflater.invoke(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; keeping the binding would hold the
        // destroyed view hierarchy.
        _binding = null
    }
}
