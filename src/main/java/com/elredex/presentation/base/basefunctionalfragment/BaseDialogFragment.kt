package com.elredex.presentation.base.basefunctionalfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

abstract class BaseDialogFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : DialogFragment(), MviView<S, N> {

    private var _binding: Binding? = null
    val binding get() = _binding

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogWithRoundBgTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater.invoke(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is null from here on; read it only between onCreateView and onDestroyView.
        _binding = null
    }

    override fun onPause() {
        // Any pause closes the dialog, so it is not shown again on resume.
        dismiss()
        super.onPause()
    }

    override fun onStop() {
        // A dialog shown while the screen was already paused never passed onPause; it closes here, before the state is
        // saved (after onStop since Android 9), so the system never rebuilds it without what newInstance gave it.
        dismissAllowingStateLoss()
        super.onStop()
    }
}
