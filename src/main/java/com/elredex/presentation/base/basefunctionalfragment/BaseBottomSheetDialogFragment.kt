/*
 * A base bottom sheet that inflates its view binding, opens at the full screen height, and lays a
 * bottom-aligned LinearLayout over the sheet content so subclasses can host snackbars there.
 * onCreateDialog keeps the dialog and registers a show listener that first calls onShowDialog and
 * then builds the snackbar holder, so containerForSnackbar stays null until the sheet has been
 * shown. The sheet is dismissed when the host pauses and again when it stops.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

abstract class BaseBottomSheetDialogFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : BottomSheetDialogFragment(), MviView<S, N> {

    private var _binding: Binding? = null
    /**
     * Null before onCreateView and after onDestroyView.
     */
    val binding: Binding?
        get() = _binding

    /**
     * Set in onCreateDialog; reading it earlier throws.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    private var snackbarContainer: LinearLayout? = null

    val containerForSnackbar: LinearLayout?
        get() = snackbarContainer

    abstract val viewModel: VM

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            bottomSheetDialog = this as BottomSheetDialog
            // A peek height equal to the display height makes the sheet open at full height rather
            // than partly collapsed.
            bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetDialog.setOnShowListener {
                onShowDialog(it as BottomSheetDialog)
                setupSnackbarContainer(it)
            }
        }
    }

    open fun onShowDialog(dialog: BottomSheetDialog) {
    }

    private fun setupSnackbarContainer(sheetDialog: BottomSheetDialog) {
        // If the dialog has no view with this id, the holder is still built but never attached.
        val container: FrameLayout? = sheetDialog.findViewById(R.id.container)

        val frameLayout = FrameLayout(requireContext())
        frameLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        snackbarContainer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Full width, wrapped height and pinned to the bottom of a full-size FrameLayout, so
            // stacked items sit at the sheet's lower edge.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        }

        frameLayout.addView(snackbarContainer)
        container?.addView(frameLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent container is ignored because the binding factory only receives the inflater.
        _binding = bindingInflater.invoke(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Closing on pause means the sheet is gone whenever the user leaves the screen.
        dismiss()
        super.onPause()
    }

    override fun onStop() {
        // A sheet shown while the screen was already paused never passed onPause; it closes here, before the state is
        // saved (after onStop since Android 9), so the system never rebuilds it without what newInstance gave it.
        dismissAllowingStateLoss()
        super.onStop()
    }
}
