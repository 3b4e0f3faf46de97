/*
 * Shows the account registration form and connects its views to a view model in a one-way loop.
 * The form has country, email, password, partner code and confirmation checkboxes. setupUi wires
 * listeners that turn taps and text edits into RegistrationAccountAction objects. onViewCreated
 * then binds the view model to the view lifecycle and sends OnScreenOpened. The view model answers
 * through renderState, which redraws every section from one state object on each emission, and
 * through renderNews, which handles one-shot events such as navigation, messages, keyboard hiding
 * and filling in the email. Every view access goes through the nullable binding, so a render call
 * made while no binding exists changes nothing.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.navArgs
import coil.load
import uimodel.renderPasswordConditions
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountNews
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountState
import com.stopwatch.ex.rev.R
import app.binding.FragmentRegistrationAccountBinding
import extensions.fragmentResult
import extensions.hideKeyboard
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import listeners.safeClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import passwordcondition.PasswordConditionUiModel
import extensions.orFalse

/**
 * The four type arguments fix the view model, view binding, state and news types that BaseFragment
 * passes to renderState and renderNews, and the binding is created through the inflate method
 * reference.
 */
class RegistrationAccountFragment : BaseFragment<
        RegistrationAccountViewModel,
        FragmentRegistrationAccountBinding,
        RegistrationAccountState,
        RegistrationAccountNews
        >(FragmentRegistrationAccountBinding::inflate) {

    // Navigation arguments for this destination; only registrationAccountArguments is read, when
    // the screen-opened action is built.
    private val args: RegistrationAccountFragmentArgs by navArgs()
    // Resolved through Koin, which scopes the view model to this fragment.
    override val viewModel: RegistrationAccountViewModel by viewModel()

    // Turns the partner-code arrow half a turn around its own center. Opening goes from 0 to 180
    // degrees and closing from 180 back to 0. fillAfter keeps the final angle after the 200 ms
    // run, so an opened section leaves the arrow pointing up instead of snapping back.
    private fun animateShowHidePartnerCodeButton(needRotateUp: Boolean) {
        val fromDegrees = if (needRotateUp) 0f else 180f
        val toDegrees = if (needRotateUp) 180f else 0f
        val animation = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
            fillAfter = true
        }
        binding?.ivPartnerCodeArrow?.startAnimation(animation)
    }

    // Every piece of the confirmation block is hidden when needVisibleConfirmationBlock is false.
    // When it is true, the three Spanned texts each show only if they are non-null and non-empty.
    // For example, with the flag true and residenceRegistrationText null, the residence view is
    // GONE while the main checkbox and the collecting-info message stay visible.
    private fun renderConfirmationBlock(
        confirmationLabel: String,
        confirmationColorId: Int,
        confirmationBoxColorId: Int,
        confirmationDescriptionText: Spanned?,
        residenceRegistrationText: Spanned?,
        confirmationLicenseCheckBoxLabel: Spanned?,
        confirmationLicenseCheckBoxLabelColorId: Int,
        confirmationLicenseCheckBoxColorId: Int,
        collectingInfoText: String,
        needVisibleConfirmationBlock: Boolean
    ) {
        binding?.tvConfirmationDescription?.apply {
            visibility = if (!confirmationDescriptionText.isNullOrEmpty() && needVisibleConfirmationBlock) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = confirmationDescriptionText
        }
        binding?.tvConfirmationResidenceRegistration?.apply {
            visibility = if (!residenceRegistrationText.isNullOrEmpty() && needVisibleConfirmationBlock) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = residenceRegistrationText
        }
        // The license checkbox has no text of its own, so its visibility follows the license
        // label. The checkbox and tvConfirmationLicenseLabel therefore always appear and disappear
        // together.
        binding?.cbConfirmationLicenseCheckBox?.apply {
            visibility = if (!confirmationLicenseCheckBoxLabel.isNullOrEmpty() && needVisibleConfirmationBlock) {
                View.VISIBLE
            } else {
                View.GONE
            }
            buttonTintList = ContextCompat.getColorStateList(context, confirmationLicenseCheckBoxColorId)
        }
        binding?.tvConfirmationLicenseLabel?.apply {
            visibility = if (!confirmationLicenseCheckBoxLabel.isNullOrEmpty() && needVisibleConfirmationBlock) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = confirmationLicenseCheckBoxLabel
            setTextColor(ContextCompat.getColorStateList(context, confirmationLicenseCheckBoxLabelColorId))
        }
        // The main checkbox and the collecting-info message below depend only on the flag, not on
        // whether their texts are empty.
        binding?.cbConfirmationCheckBox?.apply {
            visibility = if (needVisibleConfirmationBlock) View.VISIBLE else View.GONE
            text = confirmationLabel
            setTextColor(ContextCompat.getColorStateList(context, confirmationColorId))
            buttonTintList = ContextCompat.getColorStateList(context, confirmationBoxColorId)
        }
        binding?.tvCollectingInfoMessage?.apply {
            visibility = if (!needVisibleConfirmationBlock) View.GONE else View.VISIBLE
            text = collectingInfoText
        }
    }

    private fun renderContinueButton(continueButtonLabel: String) {
        binding?.tvContinue?.apply {
            text = continueButtonLabel
        }
    }

    // The country text is replaced only when the model has a non-empty name. A null country or
    // blank name keeps whatever the view already shows, and the hint appears only while that text
    // is empty. The red outline and the error line are both driven by countryError being
    // non-empty.
    private fun renderCountry(
        titleLabel: String,
        countryHint: String,
        country: CountryModel?,
        countryError: String
    ) {
        binding?.apply {
            tvCountryTitle.text = titleLabel
            tvCountry.apply {
                hint = countryHint
                if (!country?.name.isNullOrEmpty()) {
                    text = country?.name
                }
                // Coil loads the flag from imageUrl and shows ic_default_flag while the request
                // runs.
                ivCountryFlag.load(country?.imageUrl) {
                    placeholder(R.drawable.ic_default_flag)
                }
                background = if (countryError.isNotEmpty()) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_view_outline_red_round_8)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_view_outline_grey_round_8)
                }
            }
            tvCountryError.apply {
                text = countryError
                visibility = if (countryError.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    // A disabled email field gets the grey_200 box background and an enabled one a transparent
    // box. The error slot is turned on only for a non-empty error, and an empty string clears it.
    private fun renderEmail(
        isEmailEnabled: Boolean,
        titleLabel: String,
        emailHint: String,
        emailError: String
    ) {
        binding?.apply {
            tvEmailTitle.text = titleLabel
            etEmail.hint = emailHint
            val colorResId = if (isEmailEnabled)
                android.R.color.transparent
            else R.color.grey_200
            val backgroundColor = ContextCompat.getColor(requireContext(), colorResId)
            tilEmailLayout.apply {
                setBoxBackgroundColor(backgroundColor)
                isEnabled = isEmailEnabled
                isErrorEnabled = emailError.isNotEmpty()
                error = emailError
            }
        }
    }

    // The partner-code layout's own visibility is the record of whether the section is open. The
    // Continue click reads it back, so state and view must stay in step through this method.
    private fun renderPartnerCode(
        partnerCodeTitle: String,
        partnerCodeHint: String,
        partnerCodeError: String,
        isPartnerCodeVisible: Boolean
    ) {
        binding?.apply {
            tvPartnerCodeTitle.text = partnerCodeTitle
            etPartnerCode.hint = partnerCodeHint
            tilPartnerCodeLayout.apply {
                isErrorEnabled = partnerCodeError.isNotEmpty()
                error = partnerCodeError
                // toggle and animate the arrow only when the visibility actually changes
                if ((visibility == View.VISIBLE) != isPartnerCodeVisible) {
                    visibility = if (isPartnerCodeVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    animateShowHidePartnerCodeButton(needRotateUp = isPartnerCodeVisible)
                }
            }
        }
    }

    // The same error text is passed to renderPasswordConditions together with the
    // registrationPasswordConditions view, so the condition list is drawn with the current error
    // as well as the condition model.
    private fun renderPassword(
        passwordTitle: String,
        passwordHint: String,
        passwordErrorText: String,
        passwordConditionUiModel: PasswordConditionUiModel
    ) {
        binding?.apply {
            tvPasswordTitle.text = passwordTitle
            etPassword.hint = passwordHint
            val errorEnabled = passwordErrorText.isNotEmpty()
            tilPasswordLayout.apply {
                isErrorEnabled = errorEnabled
                error = passwordErrorText
            }
            renderPasswordConditions(
                registrationPasswordConditions,
                passwordConditionUiModel,
                passwordErrorText
            )
        }
    }

    private fun renderToolbar(toolbarTitle: String) {
        binding?.toolbar?.titleText?.text = toolbarTitle
    }

    // Runs once per view creation, before bind, so every listener exists before the first state is
    // rendered.
    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(RegistrationAccountAction.OnBackPressed)
                    }
                })
            }
            // LinkMovementMethod makes the link spans in these Spanned texts respond to taps.
            tvConfirmationDescription.movementMethod = LinkMovementMethod.getInstance()
            tvConfirmationResidenceRegistration.movementMethod = LinkMovementMethod.getInstance()
            tvConfirmationLicenseLabel.movementMethod = LinkMovementMethod.getInstance()
            // Continue gathers the current field values straight from the views at tap time rather
            // than from state. Email and partner code are trimmed but the password is sent exactly
            // as typed. Every missing view falls back to an empty string or false.
            tvContinue.safeClick {
                viewModel.obtainAction(
                    RegistrationAccountAction.OnContinueClicked(
                        countryText = binding?.tvCountry?.text?.toString().orEmpty(),
                        emailText = binding?.etEmail?.text?.toString().orEmpty().trim(),
                        passwordText = binding?.etPassword?.text?.toString().orEmpty(),
                        partnerCodeText = binding?.etPartnerCode?.text?.toString().orEmpty(),
                        isPartnerCodeVisible = binding?.tilPartnerCodeLayout?.run {
                            visibility == View.VISIBLE
                        }.orFalse(),
                        isConfirmationCheckBoxChecked = binding?.cbConfirmationCheckBox?.isChecked.orFalse(),
                        isConfirmationLicenseCheckBoxChecked = binding?.cbConfirmationLicenseCheckBox?.isChecked.orFalse()
                    )
                )
            }
            tvCountry.safeClick {
                viewModel.obtainAction(RegistrationAccountAction.OnCountryClicked)
            }
            // Fires after every edit, including programmatic ones, so the setText made for
            // SetEmail news also sends OnEmailChanged back to the view model.
            etEmail.addTextChangedListener(afterTextChanged = {
                it?.run {
                    viewModel.obtainAction(
                        RegistrationAccountAction.OnEmailChanged(
                            newEmail = toString().trim()
                        )
                    )
                }
            })
            etPassword.addTextChangedListener(afterTextChanged = {
                it?.run {
                    viewModel.obtainAction(RegistrationAccountAction.OnPasswordChanged(toString()))
                }
            })
            // Tapping the title row only reports the click; the section opens or closes when the
            // returned state reaches renderPartnerCode.
            llPartnerCodeTitleContainer.safeClick {
                viewModel.obtainAction(RegistrationAccountAction.OnPartnerCodeArrowClicked)
            }
            etPartnerCode.addTextChangedListener(afterTextChanged = {
                it?.run {
                    viewModel.obtainAction(
                        RegistrationAccountAction.OnPartnerCodeChanged(
                            newPartnerCode = toString().trim()
                        )
                    )
                }
            })
            // OnCheckedChangeListener also fires when isChecked is set in code, so the label
            // toggle below is reported through this same listener.
            cbConfirmationLicenseCheckBox.setOnCheckedChangeListener { _, isClicked ->
                viewModel.obtainAction(RegistrationAccountAction.OnConfirmationLicenseCheckBoxClicked(isClicked))
            }
            // Tapping the license label flips the checkbox, making the label act as part of it.
            tvConfirmationLicenseLabel.safeClick {
                cbConfirmationLicenseCheckBox.isChecked = !cbConfirmationLicenseCheckBox.isChecked
            }
            cbConfirmationCheckBox.setOnCheckedChangeListener { _, isClicked ->
                viewModel.obtainAction(RegistrationAccountAction.OnConfirmationCheckBoxClicked(isClicked))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // bind comes before OnScreenOpened so the view model's first response is rendered. The
        // country comes from the fragment result stored under the select-country key and is cast
        // to CountryModel?, giving null when no country was picked. onViewCreated runs again when
        // the user returns from the picker, which sends a fresh OnScreenOpened with the chosen
        // country.
        viewModel.run {
            bind(viewLifecycleOwner, this@RegistrationAccountFragment)
            obtainAction(
                RegistrationAccountAction.OnScreenOpened(
                    args.registrationAccountArguments,
                    fragmentResult(
                        "com.elredex.presentation.authorization.selectcountrypage.ui.SelectCountryPageFragment.FRAGMENT_RESULT_KEY"
                    ) as CountryModel?
                )
            )
        }
    }

    // The when covers each news type with exactly one branch, and no branch changes state.
    override fun renderNews(news: RegistrationAccountNews) {
        when (news) {
            is RegistrationAccountNews.ComeBack -> {
                navigateBack()
            }
            is RegistrationAccountNews.OpenNextScreenAndError -> {
                showError(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }
            is RegistrationAccountNews.OpenNextScreen -> {
                // A null navDirections makes this news do nothing.
                news.navDirections?.let { navigate(it) }
            }
            is RegistrationAccountNews.ShowInfo -> {
                showInfo(icon = news.icon, message = news.infoMessage)
            }
            is RegistrationAccountNews.ShowError -> {
                showError(news.errorMessage)
            }
            is RegistrationAccountNews.HideKeyboard -> {
                hideKeyboard()
            }
            is RegistrationAccountNews.SetEmail -> {
                // Writing the field triggers the email text watcher, so the view model gets the
                // value back as an OnEmailChanged action.
                binding?.etEmail?.setText(news.email)
            }
        }
    }

    // Redraws every section on each state, so each render method must be idempotent.
    // renderPartnerCode relies on its visibility check so the arrow animation does not restart on
    // every emission.
    override fun renderState(state: RegistrationAccountState) {
        renderToolbar(state.toolbarTitle)
        renderCountry(
            titleLabel = state.countryTitle,
            countryHint = state.countryHint,
            country = state.country,
            countryError = state.countryErrorText
        )
        renderEmail(
            isEmailEnabled = state.isEmailEnabled,
            titleLabel = state.emailTitle,
            emailHint = state.emailHint,
            emailError = state.emailErrorText
        )
        renderPassword(
            passwordTitle = state.passwordTitle,
            passwordHint = state.passwordHint,
            passwordErrorText = state.passwordErrorText,
            passwordConditionUiModel = state.passwordConditionUiModel
        )
        renderPartnerCode(
            partnerCodeTitle = state.partnerCodeTitle,
            partnerCodeHint = state.partnerCodeHint,
            partnerCodeError = state.partnerCodeErrorText,
            isPartnerCodeVisible = state.isPartnerCodeVisible
        )
        renderContinueButton(state.buttonContinueLabel)
        renderConfirmationBlock(
            confirmationLabel = state.confirmationCheckBoxLabel,
            confirmationColorId = state.confirmationCheckBoxLabelColorId,
            confirmationBoxColorId = state.confirmationCheckBoxColorId,
            confirmationDescriptionText = state.confirmationDescriptionLabel,
            residenceRegistrationText = state.residenceRegistrationLabel,
            confirmationLicenseCheckBoxLabel = state.confirmationLicenseLabel,
            confirmationLicenseCheckBoxLabelColorId = state.confirmationLicenseCheckBoxLabelColorId,
            confirmationLicenseCheckBoxColorId = state.confirmationLicenseCheckBoxColorId,
            collectingInfoText = state.collectingInfoLabel,
            needVisibleConfirmationBlock = state.needVisibleConfirmationBlock
        )
        renderLoader(state.isLoading)
    }

    // The progress bar follows isLoading alone and does not disable any input while shown.
    private fun renderLoader(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
