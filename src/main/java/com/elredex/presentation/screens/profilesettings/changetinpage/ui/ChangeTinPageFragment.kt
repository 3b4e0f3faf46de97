/*
 * Shows a form for changing a TIN value that arrives as a navigation argument, and turns each user
 * input into a ChangeTinPageAction for the view model instead of acting on it here. onViewCreated
 * wires the listeners, binds the view model to the view lifecycle, then sends OnScreenOpened.
 * Field edits send trimmed text, Save sends raw text, and the back arrow only sends OnBackPressed.
 * Results come back as a whole ChangeTinPageState drawn by renderState or as one-off
 * ChangeTinPageNews, and leaving the screen happens only on ComeBack or ShowSuccessAndComeBack
 * news.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import android.os.Bundle
import extensions.renderLoader
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import com.stopwatch.ex.rev.R
import databinding.FragmentChangeTinPageBinding
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeTinPageFragment : BaseFragment<ChangeTinPageViewModel, FragmentChangeTinPageBinding, ChangeTinPageState, ChangeTinPageNews>(
    bindingInflater = FragmentChangeTinPageBinding::inflate
) {
    override val viewModel: ChangeTinPageViewModel by viewModel()

    /**
     * Parsed lazily from the fragment arguments through ChangeTinPageFragmentArgs.fromBundle, so a
     * missing or null tinValue throws IllegalArgumentException on first access, here in
     * onViewCreated.
     */
    private val args: ChangeTinPageFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        // Sent last, once the listeners exist and the view model is bound; it carries the
        // argument, while the field itself is filled only when InitTinValue news arrives.
        viewModel.obtainAction(ChangeTinPageAction.OnScreenOpened(args.tinValue))
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener { viewModel.obtainAction(ChangeTinPageAction.OnBackPressed) }
            }
            etTin.addTextChangedListener(
                object : TextWatcher {
                    // This also fires for the setText done on InitTinValue, so filling the field
                    // sends an OnTinChanged too; blanks around the text are trimmed, so "  123 "
                    // is reported as "123".
                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(ChangeTinPageAction.OnTinChanged(s.toString().trim()))
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )

            tvSave.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Unlike OnTinChanged this text is not trimmed, so "  123 " arrives as is;
                        // a null editor text becomes an empty string.
                        viewModel.obtainAction(ChangeTinPageAction.OnSaveTinClicked(etTin.text?.toString() ?: ""))
                    }
                }
            )
        }
    }

    override fun renderState(state: ChangeTinPageState) {
        renderToolbar(state.toolbarTitle)
        renderTinInput(state.tinTitleLabel, state.tinHintLabel, state.tinErrorText)
        renderButton(state.saveButtonLabel)
        renderLoader(state.isLoading)
    }

    override fun renderNews(news: ChangeTinPageNews) {
        when (news) {
            is ChangeTinPageNews.ComeBack -> navigateBack()
            is ChangeTinPageNews.InitTinValue -> binding?.etTin?.setText(news.tinValue)
            is ChangeTinPageNews.ShowError -> showError(news.errorMessage)
            is ChangeTinPageNews.ShowInfo -> showInfo(icon = news.icon, message = news.infoMessage)
            is ChangeTinPageNews.ShowSuccessAndComeBack -> {
                // The message is shown before navigating back.
                showSuccess(news.successMessage)
                navigateBack()
            }
        }
    }

    private fun renderToolbar(toolbarTitle: String) = binding?.run {
        this.toolbar.titleText.text = toolbarTitle
    }

    private fun renderTinInput(tinTitleLabel: String, tinHintLabel: String, tinErrorText: String) = binding?.run {
        this.tvTinTitle.text = tinTitleLabel
        this.etTin.hint = tinHintLabel
        // An empty tinErrorText turns the error slot off, so the empty string is what clears an
        // earlier error.
        this.tilTinLayout.isErrorEnabled = tinErrorText.isNotEmpty()
        this.tilTinLayout.error = tinErrorText
    }

    private fun renderButton(saveButtonLabel: String) = binding?.run {
        tvSave.text = saveButtonLabel
    }

    /**
     * Static entry point that sends the same OnBackPressed action as the toolbar arrow; its view
     * parameter is not read.
     */
    companion object {
        /** The toolbar's back button, as OpenPositionChangeTinListener calls it. */
        @JvmStatic
        fun onBackClicked(fragment: ChangeTinPageFragment, view: View) =
            fragment.viewModel.obtainAction(ChangeTinPageAction.OnBackPressed)
    }
}
