/*
 * Shows a list of languages under a toolbar and a modal progress indicator, sending user input to
 * a view model and redrawing from its state and one-off news. onViewCreated attaches the adapter
 * and toolbar handlers, binds the view model to the view lifecycle, then sends OnScreenOpened.
 * After that, every state passes through renderState to set the title, loading flag and list, and
 * renderNews shows errors and info messages or leaves the screen. Language taps and the back arrow
 * only become actions for the view model, so the fragment never changes the selection or navigates
 * on its own.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui

import extensions.setShowModalProgress
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageState
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate.ChangeLanguagePageDiffUtil
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate.languageAdapterDelegate
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.comeBack
import extensions.showError
import extensions.showInfo
import app.binding.FragmentChangeLanguagePageBinding

class ChangeLanguagePageFragment : BaseFragment<ChangeLanguagePageViewModel, FragmentChangeLanguagePageBinding, ChangeLanguagePageState, ChangeLanguagePageNews>(FragmentChangeLanguagePageBinding::inflate) {

    override val viewModel by viewModel<ChangeLanguagePageViewModel>()

    /**
     * Built on first use, so setupUi and updateLanguagesList share the same instance; the differ
     * compares old and new lists off the main thread, so only rows that changed are rebound.
     */
    private val adapter: AsyncListDifferDelegationAdapter<LanguageModel> by lazy {
        AsyncListDifferDelegationAdapter(
            ChangeLanguagePageDiffUtil(),
            languageAdapterDelegate(::onLanguageClickListener)
        )
    }

    /**
     * Passed to the delegate as a function reference, so each tapped row becomes an
     * OnLanguageClicked action carrying that row's model.
     */
    private fun onLanguageClickListener(languageModel: LanguageModel) {
        viewModel.obtainAction(ChangeLanguagePageAction.OnLanguageClicked(languageModel))
    }

    override fun renderNews(new: ChangeLanguagePageNews) {
        when (new) {
            is ChangeLanguagePageNews.ShowError -> showError(new.errorMessage)
            is ChangeLanguagePageNews.ShowInfo -> showInfo(new.icon, new.infoMessage)
            ChangeLanguagePageNews.ComeBack -> comeBack()
        }
    }

    /**
     * Every state redraws all three parts; passing an unchanged list costs only a diff that finds
     * no differences.
     */
    override fun renderState(state: ChangeLanguagePageState) {
        renderToolbar(state.toolbarTitle)
        renderLoading(state.isLoading)
        updateLanguagesList(state.listOfLanguage)
    }

    private fun renderLoading(isLoading: Boolean) {
        setShowModalProgress(isLoading)
    }

    private fun renderToolbar(title: String) {
        // The ?. chain turns this into a no-op when the binding is null, such as when a state
        // arrives while no view exists.
        binding?.toolbar?.titleText?.text = title
    }

    private fun setupUi() {
        binding?.run {
            toolbar.run {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                toolbar.setNavigationOnClickListener { viewModel.obtainAction(ChangeLanguagePageAction.OnBackPressed) }
            }

            rvListOfLanguages.run {
                // The qualified this is needed because inside rvListOfLanguages.run a plain
                // adapter would name the RecyclerView's own property.
                adapter = this@ChangeLanguagePageFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    private fun updateLanguagesList(list: List<LanguageModel>) {
        adapter.items = list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bind so the adapter and layout manager are attached before the first state
        // sets items.
        setupUi()
        viewModel.run {
            bind(viewLifecycleOwner, this@ChangeLanguagePageFragment)
            // Sent only after bind, so the view is already subscribed when the store responds with
            // the loaded list or news.
            obtainAction(ChangeLanguagePageAction.OnScreenOpened)
        }
    }

    companion object {
        /** The toolbar's back button, as OpenPositionClickListener calls it. */
        @JvmStatic
        fun onBackButtonClick(fragment: ChangeLanguagePageFragment, view: View) =
            fragment.viewModel.obtainAction(ChangeLanguagePageAction.OnBackPressed)
    }
}
