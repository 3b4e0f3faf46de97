/*
 * Runs an MVI create-account screen: on view creation it binds the view model, sends an
 * OnScreenOpened action with the navigation arguments and any stored fragment result, then wires
 * listeners that turn clicks and text edits into actions. The view model answers with state, which
 * renderState spreads across one render helper per field, and with one-shot news, which renderNews
 * turns into navigation, snackbars, error display or hiding the keyboard. The listeners never
 * change views themselves; every visible change goes through an action and a new state. The phone
 * and balance inputs are exceptions, since they are only seeded from state and otherwise keep what
 * the user typed.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import uimodel.renderPasswordConditions
import com.elredex.databinding.FragmentCreateAccountMainBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainState
import com.stopwatch.ex.rev.R
import extensions.buildFragmentResultKey
import extensions.fragmentResult
import extensions.renderLoader
import extensions.hideKeyboard
import extensions.navigateTo
import extensions.popBackStack
import extensions.showError
import extensions.showSnackbarAtTop
import listeners.OnSingleClickListener
import passwordcondition.PasswordConditionUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.AppUtils
/**
 * The view binding is nullable here, so every helper reaches views through binding?. and silently
 * does nothing while no view exists.
 */
class CreateAccountMainFragment :
    BaseFragment<CreateAccountMainViewModel, FragmentCreateAccountMainBinding, CreateAccountMainState, CreateAccountMainNews>(
        bindingInflater = FragmentCreateAccountMainBinding::inflate,
    ) {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, scoped to this fragment.
     */
    override val viewModel: CreateAccountMainViewModel by viewModel()

    /**
     * Navigation arguments are read lazily; navArgs throws if the fragment was started without an
     * arguments bundle.
     */
    private val args by navArgs<CreateAccountMainFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner is passed rather than the fragment, and binding happens before
        // the first action is sent below.
        viewModel.bind(viewLifecycleOwner, this)
        // Sends the opening action once per view creation, so it repeats each time the view is
        // recreated, for example after returning from the back stack.
        viewModel.obtainAction(
            CreateAccountMainAction.OnScreenOpened(
                createAccountMainArgs = args.createAccountMainArguments,
                childFragmentResult = fragmentResult(buildFragmentResultKey(FRAGMENT_RESULT_KEY)) as? Parcelable,
            ),
        )
        setupUi()
    }

    /**
     * Every call re-applies every field from the whole state, so helpers must be idempotent and
     * cheap to repeat.
     */
    override fun renderState(state: CreateAccountMainState) {
        with(state) {
            renderLoader(isLoading)
            renderToolbar(toolbarTitle)
            renderHeader(headerTitle)
            renderButton(buttonText)
            renderBonusField(needShowBonusField, bonusTitle, bonusValue)
            renderCurrencyField(isCurrencyActive, currencyTitle, currencyDescription, currencyValue)
            renderFixedRateField(needShowFixedRate, fixedRateTitle, fixedRateDescription, fixedRateValue)
            renderLeverageField(leverageTitle, leverageDescription, leverageValue)
            renderBalanceField(
                needShowBalance,
                balanceTitle,
                balanceDescription,
                balanceValue,
                currencySymbol,
                balanceErrorText,
            )
            renderPhone(needShowPhone, phoneNumber, phoneTitle, phoneNumberErrorText)
            renderTradingPassword(
                tradingPasswordTitle,
                tradingPasswordHint,
                tradingPasswordErrorText,
                tradingPasswordConditionUiModel,
                needShowTradingPassword,
            )
            renderInvestorPassword(
                investorPasswordTitle,
                investorPasswordHint,
                investorPasswordErrorText,
                investorPasswordConditionUiModel,
                needShowInvestorPassword,
            )
            // A null confirmation text becomes an empty SpannedString because
            // renderConfirmationInfo takes a non-null Spanned.
            renderConfirmationInfo(confirmationText ?: SpannedString(""), needShowConfirmationInfo)
        }
    }

    /**
     * Only the five news types checked below have an effect; any other news is ignored.
     */
    override fun renderNews(news: CreateAccountMainNews) {
        if (news is CreateAccountMainNews.ComeBack) {
            popBackStack()
        } else if (news is CreateAccountMainNews.OpenNextScreenAndHidePasswords) {
            // Both password fields are masked again with a fresh PasswordTransformationMethod
            // before leaving, so a revealed password is hidden if the user navigates back; with no
            // binding this step is skipped.
            binding?.let {
                it.etTradePassword.transformationMethod = PasswordTransformationMethod()
                it.etInvestorPassword.transformationMethod = PasswordTransformationMethod()
            }
            // A null navDirections still masks the passwords but navigates nowhere.
            news.navDirections?.let { navDirections ->
                navigateTo(navDirections)
            }
        } else if (news is CreateAccountMainNews.ShowInfo) {
            showSnackbarAtTop(news.infoMessage, news.icon)
        } else if (news is CreateAccountMainNews.ShowError) {
            showError(news.errorMessage)
        } else if (news is CreateAccountMainNews.HideKeyboard) {
            hideKeyboard()
        }
    }

    /**
     * Called once per view creation; each listener only forwards an action and leaves the UI
     * update to the next rendered state.
     */
    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(CreateAccountMainAction.OnBackPressed)
                    }
                })
            }
            // Without LinkMovementMethod, clickable spans in the confirmation text would be drawn
            // but would not react to taps.
            tvConfirmationWithBonus.movementMethod = LinkMovementMethod.getInstance()
            tvCurrency.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreateAccountMainAction.OnCurrencyClicked)
                }
            })
            tvFixedRate.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreateAccountMainAction.OnFixedRateClicked)
                }
            })
            tvLeverage.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreateAccountMainAction.OnLeverageClicked)
                }
            })
            // Each edit sends the whole current text; a null Editable sends nothing.
            etTradePassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        viewModel.obtainAction(
                            CreateAccountMainAction.OnTradingPasswordChanged(newTradingPassword = it.toString()),
                        )
                    }
                }
            })
            etInvestorPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        viewModel.obtainAction(
                            CreateAccountMainAction.OnInvestorPasswordChanged(newInvestorPassword = it.toString()),
                        )
                    }
                }
            })
            // Unlike the other watchers, this one ignores the Editable's text and reads the
            // field's value property.
            etBalance.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        // the balance is taken as the field's parsed value, not the raw text
                        viewModel.obtainAction(
                            CreateAccountMainAction.OnBalanceChanged(newBalanceValue = etBalance.value),
                        )
                    }
                }
            })
            // Setting the phone text from renderPhone also fires this watcher, so the prefilled
            // number is reported back as an OnPhoneNumberChanged action.
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // empty
                }

                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        viewModel.obtainAction(
                            CreateAccountMainAction.OnPhoneNumberChanged(newPhoneNumber = it.toString()),
                        )
                    }
                }
            })
            // The create action takes the current field contents straight from the views, not from
            // state; a null text becomes an empty string.
            tvCreateAccount.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(
                        CreateAccountMainAction.OnCreateClicked(
                            mainPassword = etTradePassword.text?.toString().orEmpty(),
                            investorPassword = etInvestorPassword.text?.toString().orEmpty(),
                            phoneNumber = etPhone.text?.toString().orEmpty(),
                        ),
                    )
                }
            })
        }
    }

    private fun renderToolbar(title: String) {
        binding?.toolbar?.tvTitle?.text = title
    }

    private fun renderButton(buttonTitle: String) {
        binding?.tvCreateAccount?.text = buttonTitle
    }

    private fun renderHeader(headerTitle: String) {
        binding?.tvHeader?.text = headerTitle
    }

    /**
     * Title, description and value share one visibility flag, so the fixed-rate block appears or
     * disappears as a whole.
     */
    private fun renderFixedRateField(
        needShowFixedRate: Boolean,
        fixedRateTitle: String,
        fixedRateDescription: String,
        fixedRateValue: String,
    ) {
        binding?.also {
            it.tvFixedRateTitle.apply {
                text = fixedRateTitle
                isVisible = needShowFixedRate
            }
            it.tvFixedRateDescription.apply {
                text = fixedRateDescription
                isVisible = needShowFixedRate
            }
            it.tvFixedRate.apply {
                text = fixedRateValue
                isVisible = needShowFixedRate
            }
        }
    }

    /**
     * Leverage has no visibility flag, so its views keep the visibility set in the layout and only
     * their texts change.
     */
    private fun renderLeverageField(
        leverageTitle: String,
        leverageDescription: String,
        leverageValue: String,
    ) {
        binding?.also {
            it.tvLeverageTitle.text = leverageTitle
            it.tvLeverageDescription.text = leverageDescription
            it.tvLeverage.text = leverageValue
        }
    }

    /**
     * A disabled currency field loses its end arrow, gets the disabled outline, uses grey_500 text
     * and stops being clickable; enabled restores the arrow, normal outline, grey_900 text and
     * clickability.
     */
    private fun renderCurrencyField(
        isCurrencyEnabled: Boolean,
        currencyTitle: String,
        currencyDescription: String,
        currencyValue: String,
    ) {
        binding?.also {
            it.tvCurrencyTitle.text = currencyTitle
            it.tvCurrencyDescription.text = currencyDescription
            it.tvCurrency.apply {
                text = currencyValue
                // The arrow goes in the third slot, the right-hand compound drawable, and the
                // other three slots are cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (isCurrencyEnabled) {
                        ContextCompat.getDrawable(it.tvCurrency.context, R.drawable.ic_arrow_right_grey)
                    } else {
                        null
                    },
                    null,
                )
                background = ContextCompat.getDrawable(
                    it.tvCurrency.context,
                    if (isCurrencyEnabled) {
                        R.drawable.bg_text_view_outline_grey_round_8
                    } else {
                        R.drawable.bg_text_view_outline_grey_round_8_disabled
                    },
                )
                setTextColor(
                    ContextCompat.getColor(
                        it.tvCurrency.context,
                        if (isCurrencyEnabled) R.color.grey_900 else R.color.grey_500,
                    ),
                )
                isClickable = isCurrencyEnabled
            }
        }
    }

    /**
     * Title and value share the one bonus visibility flag.
     */
    private fun renderBonusField(needShowBonusField: Boolean, bonusTitle: String, bonusValue: String) {
        binding?.also {
            it.tvBonusTitle.apply {
                isVisible = needShowBonusField
                text = bonusTitle
            }
            it.tvBonus.apply {
                text = bonusValue
                isVisible = needShowBonusField
            }
        }
    }

    private fun renderPhone(
        needShowPhoneNumber: Boolean,
        phoneNumber: String,
        phoneNumberTitle: String,
        phoneNumberErrorText: String,
    ) {
        // The title and the input layout are shown or hidden together by needShowPhoneNumber.
        binding?.also {
            it.tvPhoneTitle.apply {
                text = phoneNumberTitle
                isVisible = needShowPhoneNumber
            }
            // The number from state is written only while the field is empty, so it prefills once
            // and never overwrites what the user has typed; an empty number from state leaves the
            // field untouched.
            if (phoneNumber.isNotEmpty() && it.etPhone.text.isNullOrEmpty()) {
                it.etPhone.setText(phoneNumber)
            }
            // An empty error string turns the error off, and any non-empty string turns it on and
            // shows it.
            it.tilPhoneLayout.isErrorEnabled = phoneNumberErrorText.isNotEmpty()
            it.tilPhoneLayout.error = phoneNumberErrorText
            it.tilPhoneLayout.isVisible = needShowPhoneNumber
        }
    }

    /**
     * Balance title, description and input layout share needShowBalance; the input also gets the
     * currency prefix and can be seeded once from state.
     */
    private fun renderBalanceField(
        needShowBalance: Boolean,
        balanceTitle: String,
        balanceDescription: String,
        balanceValue: String,
        currencySymbol: String,
        balanceErrorText: String,
    ) {
        binding?.also {
            it.tvBalanceTitle.apply {
                text = balanceTitle
                isVisible = needShowBalance
            }
            it.tvBalanceDescription.apply {
                text = balanceDescription
                isVisible = needShowBalance
                // The cast assumes the parent layout gives margin layout params and throws a
                // ClassCastException otherwise.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin,
                        if (balanceErrorText == " ") {
                            AppUtils.scaleByDensity(requireContext(), -15).toInt()
                        } else {
                            AppUtils.scaleByDensity(requireContext(), 4).toInt()
                        },
                        rightMargin,
                        bottomMargin,
                    )
                }
            }
            it.etBalance.apply {
                // The symbol is followed by a space, so "$" becomes the prefix "$ ".
                currencySymbolPrefix = "$currencySymbol "
                resetTextWatcher()
                // The state value is written only when the field's numeric value is 0.0, so a
                // balance already entered is kept; a field the user has set to zero is refilled
                // from state on the next render.
                if (balanceValue.isNotEmpty() && numericValue == 0.0) {
                    setText(balanceValue)
                }
            }
            it.tilBalanceLayout.apply {
                // Same error rule as the phone field: an empty text disables the error and a
                // non-empty one shows it.
                isErrorEnabled = balanceErrorText.isNotEmpty()
                error = balanceErrorText
                isVisible = needShowBalance
            }
        }
    }

    /**
     * The title, input layout and condition list share needShowTradingPassword; only the hint is
     * set regardless of visibility.
     */
    private fun renderTradingPassword(
        tradingPasswordTitle: String,
        tradingPasswordHint: String,
        tradingPasswordErrorText: String,
        tradingPasswordConditionUiModel: PasswordConditionUiModel,
        needShowTradingPassword: Boolean,
    ) {
        binding?.also {
            it.tvTradePasswordTitle.apply {
                text = tradingPasswordTitle
                isVisible = needShowTradingPassword
            }
            it.etTradePassword.hint = tradingPasswordHint
            it.tilTradePasswordLayout.apply {
                isErrorEnabled = tradingPasswordErrorText.isNotEmpty()
                error = tradingPasswordErrorText
                isVisible = needShowTradingPassword
            }
            // The condition list gets the error text as well as its model, so it can reflect the
            // current error.
            renderPasswordConditions(
                it.tradePasswordConditions,
                tradingPasswordConditionUiModel,
                tradingPasswordErrorText,
            )
            // The condition container is toggled after rendering, so hidden conditions are still
            // refreshed with the latest model.
            it.tradePasswordConditions.clRootContainer.isVisible = needShowTradingPassword
        }
    }

    /**
     * Mirrors the trading password rendering for the investor password fields, with their own
     * flag, hint, error and condition model.
     */
    private fun renderInvestorPassword(
        investorPasswordTitle: String,
        investorPasswordHint: String,
        investorPasswordErrorText: String,
        investorPasswordConditionUiModel: PasswordConditionUiModel,
        needShowInvestorPassword: Boolean,
    ) {
        binding?.also {
            it.tvInvestorPasswordTitle.apply {
                text = investorPasswordTitle
                isVisible = needShowInvestorPassword
            }
            it.etInvestorPassword.hint = investorPasswordHint
            it.tilInvestorPasswordLayout.apply {
                isErrorEnabled = investorPasswordErrorText.isNotEmpty()
                error = investorPasswordErrorText
                isVisible = needShowInvestorPassword
            }
            renderPasswordConditions(
                it.investorPasswordConditions,
                investorPasswordConditionUiModel,
                investorPasswordErrorText,
            )
            it.investorPasswordConditions.clRootContainer.isVisible = needShowInvestorPassword
        }
    }

    /**
     * The spanned text keeps any clickable spans, which respond to taps thanks to the movement
     * method set in setupUi.
     */
    private fun renderConfirmationInfo(
        confirmationInfo: Spanned,
        needShowConfirmationInfo: Boolean,
    ) {
        binding?.also {
            it.tvConfirmationWithBonus.apply {
                text = confirmationInfo
                isVisible = needShowConfirmationInfo
            }
        }
    }

    companion object {
        /**
         * The key passed to buildFragmentResultKey when the screen opens, which looks up the child
         * result. It is public so that other code can refer to the same constant, and it holds
         * this class's fully qualified name.
         */
        const val FRAGMENT_RESULT_KEY = "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
    }
}
