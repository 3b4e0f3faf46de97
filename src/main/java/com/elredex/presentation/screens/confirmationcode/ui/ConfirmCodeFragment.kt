/*
 * Runs a four-field confirmation-code screen that sends each user event to the view model as a
 * ConfirmCodeAction and draws the ConfirmCodeState and ConfirmCodeNews it gets back. On view
 * creation it binds the view model to the view lifecycle, sends the navigation arguments, wires
 * the input listeners, then starts the SMS user consent flow and registers a broadcast receiver,
 * which onDestroyView unregisters. The receiver is built around the activity result launcher,
 * whose results go back to the view model as ActivityResultReceived. Digits come back into the
 * fields through UpdateCode news, and the four fields are joined into one string when confirmation
 * is requested.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.elredex.databinding.FragmentConfirmCodeBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import extensions.navigate
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import sms.SmsVerificationReceiver

class ConfirmCodeFragment : BaseFragment<ConfirmCodeViewModel, FragmentConfirmCodeBinding, ConfirmCodeState, ConfirmCodeNews>(FragmentConfirmCodeBinding::inflate) {

    private val args: ConfirmCodeFragmentArgs by navArgs()

    override val viewModel: ConfirmCodeViewModel by viewModel()

    /**
     * Lazy, so registration happens on first access, which is in onViewCreated through
     * startSmsReceiver. That is before the fragment is started, and the Activity Result API
     * requires registration before that point.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.obtainAction(ConfirmCodeAction.ActivityResultReceived(result.resultCode, result.data))
        }
    }

    /**
     * Created once per fragment instance, so the same object is registered in startSmsReceiver and
     * unregistered in onDestroyView, even when the view is recreated.
     */
    private val smsVerificationReceiver: SmsVerificationReceiver by lazy {
        SmsVerificationReceiver(activityResultLauncher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound before any action is sent, so the state and news caused by
        // OnScreenOpened have a listener.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(ConfirmCodeAction.OnScreenOpened(args.confirmCodeArguments))
        setupUi()
        startSmsReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in startSmsReceiver, so each view lifetime registers and
        // unregisters the receiver once.
        requireActivity().unregisterReceiver(smsVerificationReceiver)
    }

    /**
     * Every state field is re-applied on each render. The description and the resend button are
     * shown in turns, driven by the same isDescriptionVisible flag.
     */
    override fun renderState(state: ConfirmCodeState) {
        renderLabels(
            title = state.toolbarTitle,
            headerLabel = state.headerLabel,
            description = state.description,
            resendCodeButtonLabel = state.resendCodeButtonLabel,
            confirmButtonLabel = state.confirmButtonLabel,
            isCodeHasError = state.isCodeHasError,
            isDescriptionVisible = state.isDescriptionVisible
        )
        renderLoader(state.isLoading)

        // Sent on every render while the description is shown; the middleware runs one tick at a time.
        if (state.isDescriptionVisible) viewModel.obtainAction(ConfirmCodeAction.RenderCounterUpdated)
    }

    /**
     * When navDirections is null, navigation is skipped, but any success or error message is still
     * shown.
     */
    override fun renderNews(news: ConfirmCodeNews) {
        when (news) {
            is ConfirmCodeNews.ShowError -> showError(news.errorMessage)
            is ConfirmCodeNews.ShowInfo -> showInfo(news.icon, news.infoMessage)
            is ConfirmCodeNews.ComeBack -> navigateBack()
            is ConfirmCodeNews.OpenScreen -> news.navDirections?.let { navigate(it) }
            is ConfirmCodeNews.OpenScreenAndSuccess -> {
                showSuccess(news.successMessage)
                news.navDirections?.let { navigate(it) }
            }
            is ConfirmCodeNews.OpenScreenAndError -> {
                showError(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }
            is ConfirmCodeNews.UpdateCode ->
                updateCode(news.codeOne, news.codeTwo, news.codeThree, news.codeFour)
            is ConfirmCodeNews.ClearViewsFocus -> clearViewsFocus()
            is ConfirmCodeNews.UpdateCodeAndClearFocus -> {
                // Fields are filled first because each setText fires a watcher that moves focus.
                // Clearing focus afterwards leaves no code field focused.
                updateCode(news.codeOne, news.codeTwo, news.codeThree, news.codeFour)
                clearViewsFocus()
            }
        }
    }

    /**
     * Focus is parked on the confirm button so that none of the code fields keeps it after
     * clearFocus.
     */
    private fun clearViewsFocus() = binding?.run {
        etCodeOne.clearFocus()
        etCodeTwo.clearFocus()
        etCodeThree.clearFocus()
        etCodeFour.clearFocus()
        tvConfirm.requestFocus()
    }

    /**
     * Joins the fields in order, and an empty field adds nothing. For example, 1, 2, empty, 4
     * gives "124". Without a binding it returns an empty string.
     */
    private fun getConfirmationCode() =
        binding?.let { "${it.etCodeOne.text}${it.etCodeTwo.text}${it.etCodeThree.text}${it.etCodeFour.text}" }.orEmpty()

    private fun renderLabels(
        title: String,
        headerLabel: String,
        description: Spannable?,
        resendCodeButtonLabel: String,
        confirmButtonLabel: String,
        isCodeHasError: Boolean,
        isDescriptionVisible: Boolean,
    ) = binding?.run {
        toolbar.titleText.text = title
        tvHeader.text = headerLabel
        // The same error flag is set on all four fields, so one wrong code marks every field at
        // once.
        etCodeOne.isActivated = isCodeHasError
        etCodeTwo.isActivated = isCodeHasError
        etCodeThree.isActivated = isCodeHasError
        etCodeFour.isActivated = isCodeHasError

        tvDescription.run {
            // SPANNABLE keeps the spans of the nullable description on the displayed text.
            setText(description, TextView.BufferType.SPANNABLE)
            visibility = if (isDescriptionVisible) View.VISIBLE else View.GONE
        }
        tvResendButton.run {
            text = resendCodeButtonLabel
            // The resend button is the inverse of the description, so exactly one of the two is
            // visible.
            visibility = if (isDescriptionVisible) View.GONE else View.VISIBLE
        }
        tvConfirm.text = confirmButtonLabel
    }

    private fun setupUi() = binding?.run {
        toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ConfirmCodeAction.OnBackPressed)
                }
            })
        }

        // Focus moves forward once a digit is entered and back when a field is cleared
        etCodeOne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The first field only moves forward. Clearing it leaves focus there, since there
                // is no earlier field.
                if (etCodeOne.text?.length == 1) etCodeTwo.requestFocus()
                viewModel.obtainAction(ConfirmCodeAction.OnCodeChanged)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        etCodeTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any length other than 1, including 0 after a delete, sends focus back. For
                // example, deleting the digit in field two moves focus to field one.
                if (etCodeTwo.text?.length == 1) {
                    etCodeThree.requestFocus()
                } else {
                    etCodeOne.requestFocus()
                }
                // Every change sends OnCodeChanged, including text written by updateCode.
                viewModel.obtainAction(ConfirmCodeAction.OnCodeChanged)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        etCodeThree.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (etCodeThree.text?.length == 1) {
                    etCodeFour.requestFocus()
                } else {
                    etCodeTwo.requestFocus()
                }
                viewModel.obtainAction(ConfirmCodeAction.OnCodeChanged)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        etCodeFour.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The last field only moves backward. A typed digit keeps focus here so the
                    // keyboard's Done action can submit.
                    if (etCodeFour.text?.isEmpty() == true) etCodeThree.requestFocus()
                    viewModel.obtainAction(ConfirmCodeAction.OnCodeChanged)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Done on the last field submits the same joined code as the confirm button. Returning
            // true consumes the action, and other action ids fall through to default handling.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        viewModel.obtainAction(ConfirmCodeAction.OnConfirmClicked(getConfirmationCode()))
                        true
                    }
                    else -> false
                }
            }
        }

        tvResendButton.run {
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // Resend goes only to the view model, and the fields are not cleared here.
                    viewModel.obtainAction(ConfirmCodeAction.OnResendCodeClicked)
                }
            })
        }
        tvConfirm.run {
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // The code is read from the fields at click time, so it reflects any digits
                    // filled in by UpdateCode news.
                    viewModel.obtainAction(ConfirmCodeAction.OnConfirmClicked(getConfirmationCode()))
                }
            })
        }
    }

    // Starts the SMS user consent flow and listens for the retrieved message
    private fun startSmsReceiver() {
        SmsRetriever.getClient(requireContext()).run {
            // A null sender number lets the consent flow accept a matching message from any
            // sender.
            startSmsUserConsent(null)
        }

        // SEND_PERMISSION only accepts broadcasts from senders holding the SMS Retriever
        // permission. RECEIVER_EXPORTED lets the broadcast sent by another app reach the receiver.
        ContextCompat.registerReceiver(
            requireActivity(),
            smsVerificationReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    private fun updateCode(
        codeOne: String,
        codeTwo: String,
        codeThree: String,
        codeFour: String,
    ) = binding?.run {
        // Filling in this order moves focus forward field by field through the watchers. For
        // example, setting "1","2","3","4" focuses two, then three, then four, and sends
        // OnCodeChanged once per field.
        etCodeOne.setText(codeOne)
        etCodeTwo.setText(codeTwo)
        etCodeThree.setText(codeThree)
        etCodeFour.setText(codeFour)
    }

    private fun renderLoader(isLoading: Boolean) {
        // Does nothing when the binding is absent, such as after the view is destroyed.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
