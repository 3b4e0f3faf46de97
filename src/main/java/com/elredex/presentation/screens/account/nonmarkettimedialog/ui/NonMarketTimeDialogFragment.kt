/*
 * Shows a dialog with a title and one button whose texts are passed to newInstance. When the view
 * is created, the fragment binds the view model and sends both strings as the opening action. The
 * texts reach the views through renderState, not directly. A button click sends an action to the
 * view model, and the dialog only closes when CloseDialog news arrives in renderNews.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.ui

import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentNonMarketTimeDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogAction
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogNews
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogState
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class NonMarketTimeDialogFragment : BaseDialogFragment<NonMarketTimeDialogViewModel, FragmentNonMarketTimeDialogBinding, NonMarketTimeDialogState, NonMarketTimeDialogNews>(FragmentNonMarketTimeDialogBinding::inflate) {

    override val viewModel: NonMarketTimeDialogViewModel by viewModel()

    /**
     * Set only by newInstance and read in onViewCreated, so the fragment must be built through
     * newInstance before its view is created.
     */
    private lateinit var title: String
    private lateinit var button: String

    companion object {
        fun newInstance(
            title: String,
            button: String,
        ) = NonMarketTimeDialogFragment().also {
            it.title = title
            it.button = button
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // The view model gets the texts as an action, and what is shown comes back through
        // renderState.
        viewModel.obtainAction(NonMarketTimeDialogAction.OnScreenOpened(title, button))
        setupListeners()
    }

    override fun renderState(state: NonMarketTimeDialogState) = withBinding {
        tvTitle.setText(state.title)
        tvOk.setText(state.button)
    }

    override fun renderNews(news: NonMarketTimeDialogNews) {
        when (news) {
            is NonMarketTimeDialogNews.CloseDialog -> dismiss()
        }
    }

    /**
     * The binding is nullable, so the block runs only while it is non-null and is skipped without
     * error otherwise.
     */
    private inline fun withBinding(block: FragmentNonMarketTimeDialogBinding.() -> Unit) {
        binding?.block()
    }

    private fun setupListeners() = withBinding {
        tvOk.setOnClickListener(object : OnSingleClickListener() {
            // The click does not dismiss the dialog itself; dismissal waits for the CloseDialog
            // news.
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(NonMarketTimeDialogAction.OnButtonClicked)
            }
        })
    }
}
