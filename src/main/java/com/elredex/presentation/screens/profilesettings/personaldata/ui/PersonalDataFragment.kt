/*
 * Shows the user's personal data screen: four read-only blocks (personal data, place of residence,
 * contact information, identification) are filled from a state object, and user gestures go to the
 * view model as actions. On view creation, setupUi attaches the listeners first. Then
 * viewModel.bind receives the view lifecycle owner and this fragment, whose renderState and
 * renderNews overrides take the results. Finally OnScreenOpened is sent. renderState redraws the
 * whole screen from each state, while renderNews handles one-off events such as navigation,
 * messages and stopping the pull-to-refresh spinner. Every view access goes through the nullable
 * binding, so a step is skipped when no view exists.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import android.os.Bundle
import extensions.renderLoader
import android.view.View
import extensions.setVisibleWithSkeleton
import com.elredex.databinding.FragmentPersonalDataBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataState
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.ContactInformationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.IdentificationBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PersonalDataBlockUiModel
import com.elredex.presentation.screens.profilesettings.personaldata.ui.model.PlaceOfResidenceBlockUiModel
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalDataFragment : BaseFragment<PersonalDataViewModel,
        FragmentPersonalDataBinding, PersonalDataState, PersonalDataNews>(
    FragmentPersonalDataBinding::inflate
) {

    /**
     * Supplied by Koin's viewModel delegate, which scopes the instance to this fragment.
     */
    override val viewModel: PersonalDataViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before any action is sent, so gestures made right after the first
        // render already reach the view model.
        setupUi()

        // The view lifecycle owner ties the binding to the view's lifetime rather than the
        // fragment's, which can outlive its view on the back stack.
        viewModel.bind(viewLifecycleOwner, this)

        // Sent after bind, so whatever the first load produces reaches renderState and renderNews.
        viewModel.obtainAction(PersonalDataAction.OnScreenOpened)
    }

    /**
     * Handles one-shot events that should not be redrawn from state, such as navigation and
     * transient messages.
     */
    override fun renderNews(news: PersonalDataNews) {
        when (news) {
            is PersonalDataNews.ComeBack -> {
                navigateBack()
            }

            is PersonalDataNews.HideSwipeRefreshLoader -> {
                hideSwipeRefreshLoader()
            }

            is PersonalDataNews.ShowInfo -> {
                // A refresh that ends in a message also stops the spinner; ComeBack and
                // OpenNextScreen leave it untouched.
                hideSwipeRefreshLoader()
                showInfo(news.icon, this, news.infoMessage)
            }

            is PersonalDataNews.ShowError -> {
                hideSwipeRefreshLoader()
                showError(news.errorMessage)
            }

            is PersonalDataNews.OpenNextScreen -> {
                val navDirections = news.navDirections
                // A null navDirections makes this news a no-op instead of failing.
                if (navDirections != null) {
                    navigate(navDirections)
                }
            }
        }
    }

    /**
     * Each state redraws all four blocks, the skeleton and the loader, so every field of the state
     * must hold current values, not just changed ones.
     */
    override fun renderState(state: PersonalDataState) {
        renderToolbar(title = state.toolbarTitle)
        renderBlockPersonalData(state.blockPersonalData)
        renderBlockPlaceOfResidence(state.blockPlaceOfResidence)
        renderBlockContactInformation(state.blockContactInformation)
        renderBlockIdentification(state.blockIdentification)
        renderSkeleton(state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }

    /**
     * binding?.run yields null and skips the body when the view is gone; the same pattern guards
     * every render helper below.
     */
    private fun renderToolbar(title: String) = binding?.run {
        toolbar.titleText.text = title
    }

    /**
     * Nine text views are filled from the model's labels and values; this block has no edit button
     * label, matching the missing edit listener in setupUi.
     */
    private fun renderBlockPersonalData(uiModel: PersonalDataBlockUiModel) = binding?.run {
        with(uiModel) {
            personalDataContent.tvDataTitle.setText(blockTitle)
            personalDataContent.tvFirstNameTitle.setText(firstNameLabel)
            personalDataContent.tvFirstNameValue.setText(firstNameValue)
            personalDataContent.tvLastNameTitle.setText(lastNameLabel)
            personalDataContent.tvLastNameValue.setText(lastNameValue)
            personalDataContent.tvDateOfBirthTitle.setText(dateOfBirthLabel)
            personalDataContent.tvDateOfBirthValue.setText(dateOfBirthValue)
            personalDataContent.tvCitizenshipTitle.setText(citizenshipLabel)
            personalDataContent.tvCitizenshipValue.setText(citizenshipValue)
        }
    }

    private fun renderBlockPlaceOfResidence(uiModel: PlaceOfResidenceBlockUiModel) = binding?.run {
        with(uiModel) {
            placeOfResidenceContent.tvDataTitle.setText(blockTitle)
            placeOfResidenceContent.tvEditButtonLabel.setText(editButtonLabel)
            placeOfResidenceContent.tvCountryTitle.setText(countryLabel)
            placeOfResidenceContent.tvCountryValue.setText(countryValue)
            placeOfResidenceContent.tvCityTitle.setText(cityLabel)
            placeOfResidenceContent.tvCityValue.setText(cityValue)
            placeOfResidenceContent.tvAddressTitle.setText(addressLabel)
            placeOfResidenceContent.tvAddressValue.setText(addressValue)
        }
    }

    private fun renderBlockContactInformation(uiModel: ContactInformationBlockUiModel) = binding?.run {
        with(uiModel) {
            contactInformationContent.tvDataTitle.setText(blockTitle)
            contactInformationContent.tvEditButtonLabel.setText(editButtonLabel)
            contactInformationContent.tvEmailTitle.setText(emailLabel)
            contactInformationContent.tvEmailValue.setText(emailValue)
            contactInformationContent.tvPhoneTitle.setText(phoneLabel)
            contactInformationContent.tvPhoneValue.setText(phoneValue)
        }
    }

    private fun renderBlockIdentification(uiModel: IdentificationBlockUiModel) = binding?.run {
        with(uiModel) {
            identificationContent.tvDataTitle.setText(blockTitle)
            identificationContent.tvEditButtonLabel.setText(editButtonLabel)
            identificationContent.tvTinTitle.setText(tinLabel)
            identificationContent.tvTinValue.setText(tinValue)
        }
    }

    /**
     * Each block pairs its placeholder views with its real content container, and all four calls
     * share one flag, so the blocks switch between skeleton and content together.
     */
    private fun renderSkeleton(isShownLoader: Boolean) = binding?.run {
        val skeletonPersonalData = skeleton.run {
            listOf(
                skeletonPersonalDataTitle,
                skeletonFirstNameLabel,
                skeletonFirstNameValue,
                skeletonLastNameLabel,
                skeletonLastNameValue,
                skeletonDateOfBirthLabel,
                skeletonDateOfBirthValue,
                skeletonCitizenshipLabel,
                skeletonCitizenshipValue,
            )
        }
        // Personal data uses nine placeholders: a title plus a label and value for each of four
        // fields.
        setVisibleWithSkeleton(skeletonPersonalData, personalDataContent.clRootContainer, isShownLoader)

        val skeletonPlaceOfResidence = skeleton.run {
            listOf(
                skeletonPlaceOfResidenceTitle,
                skeletonPlaceOfResidenceButton,
                skeletonCountryLabel,
                skeletonCountryValue,
                skeletonCityLabel,
                skeletonCityValue,
                skeletonAddressLabel,
                skeletonAddressValue,
            )
        }
        // Place of residence uses eight: title, edit button, and label and value for country, city
        // and address.
        setVisibleWithSkeleton(skeletonPlaceOfResidence, placeOfResidenceContent.clRootContainer, isShownLoader)

        val skeletonContactInformation = skeleton.run {
            listOf(
                skeletonContactInformationTitle,
                skeletonContactInformationButton,
                skeletonEmailLabel,
                skeletonEmailValue,
                skeletonPhoneLabel,
                skeletonPhoneValue,
            )
        }
        // Contact information uses six: title, edit button, and label and value for email and
        // phone.
        setVisibleWithSkeleton(skeletonContactInformation, contactInformationContent.clRootContainer, isShownLoader)

        val skeletonIdentification = skeleton.run {
            listOf(
                skeletonIdentificationTitle,
                skeletonIdentificationButton,
                skeletonTinLabel,
                skeletonTinValue,
            )
        }
        // Identification uses four: title, edit button, and the TIN label and value.
        setVisibleWithSkeleton(skeletonIdentification, identificationContent.clRootContainer, isShownLoader)
    }

    /**
     * Wires the toolbar back button, pull-to-refresh and three edit buttons; each gesture becomes
     * a PersonalDataAction and is not handled locally.
     */
    private fun setupUi() = binding?.run {
        toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Back is routed through the view model, which answers with ComeBack news, and
                    // only then does the fragment navigate back.
                    viewModel.obtainAction(PersonalDataAction.OnBackPressed)
                }
            })
        }
        srlSwipeContentLayout.apply {
            setColorSchemeResources(R.color.blue_400)
            // The spinner stays visible until HideSwipeRefreshLoader, ShowInfo or ShowError news
            // arrives.
            setOnRefreshListener {
                viewModel.obtainAction(PersonalDataAction.OnSwipeRefreshUsed)
            }
        }
        // Only three blocks get edit handlers; the personal data block has no edit container
        // wired.
        placeOfResidenceContent.clEditButtonContainer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditPlaceOfResidenceClicked)
            }
        })
        contactInformationContent.clEditButtonContainer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditContactInformationClicked)
            }
        })
        identificationContent.clEditButtonContainer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PersonalDataAction.OnEditIdentificationClicked)
            }
        })
    }

    private fun hideSwipeRefreshLoader() {
        // Called from renderNews; does nothing when the binding is null.
        binding?.srlSwipeContentLayout?.isRefreshing = false
    }
}
