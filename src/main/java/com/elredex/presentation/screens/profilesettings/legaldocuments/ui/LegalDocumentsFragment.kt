/*
 * Shows a screen of legal document links and passes every tap to LegalDocumentsViewModel as a
 * LegalDocumentsAction instead of handling it here. The view model replies through the two
 * BaseFragment hooks. renderState copies label strings from LegalDocumentsState into the toolbar
 * and text views. renderNews turns one-off LegalDocumentsNews events into back navigation or an
 * ACTION_VIEW intent for a URI. onViewCreated fixes the order of setup: bind the view model to the
 * view lifecycle, send OnScreenOpened, then attach the click listeners.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentLegalDocumentsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsAction
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsNews
import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsState
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import extensions.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.AppUtils
/**
 * The generated inflate reference hands view inflation to BaseFragment, and the four type
 * arguments tie the fragment to its view model, binding, state and news types.
 */
class LegalDocumentsFragment : BaseFragment<LegalDocumentsViewModel, FragmentLegalDocumentsBinding, LegalDocumentsState, LegalDocumentsNews>(
    FragmentLegalDocumentsBinding::inflate
) {
    /**
     * Koin's viewModel delegate resolves this lazily, so the instance comes from this fragment's
     * view model store.
     */
    override val viewModel: LegalDocumentsViewModel by viewModel()

    /**
     * Wires the toolbar back arrow and eight document rows. Each document handler calls
     * AppUtils.applyLocale on its own view and then dispatches the matching action, so no link is
     * resolved in the fragment. Everything runs inside binding?.apply, so nothing is attached when
     * the binding is null.
     */
    private fun setupUi() {
        binding?.apply {

            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // Back is sent as an action rather than popped here, so the fragment navigates
                // back only when ComeBack news arrives.
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(LegalDocumentsAction.OnBackPressed)
                    }
                })
            }

            tvClientAgreement.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvClientAgreement, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnClientAgreementClicked)
                }
            })

            tvBrokerAgreement.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvBrokerAgreement, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnBrokerAgreementClicked)
                }
            })

            tvLaunderingPolicy.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvLaunderingPolicy, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnLaunderingPolicyClicked)
                }
            })

            tvApplicationPrivacyPolicy.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvApplicationPrivacyPolicy, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnApplicationPrivacyPolicyClicked)
                }
            })

            tvPrivacyPolicy.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvPrivacyPolicy, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnPrivacyPolicyClicked)
                }
            })

            tvRefundPolicy.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvRefundPolicy, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnRefundPolicyClicked)
                }
            })

            tvComplaintProcedure.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvComplaintProcedure, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnComplaintProcedureClicked)
                }
            })

            tvRiskDisclosure.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvRiskDisclosure, "context")
                    viewModel.obtainAction(LegalDocumentsAction.OnRiskDisclosureClicked)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes viewLifecycleOwner, the lifecycle of the view rather than of the fragment. It
        // runs before OnScreenOpened, so the binding is in place when the first action is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(LegalDocumentsAction.OnScreenOpened)
        setupUi()
    }

    /**
     * Every text, including the toolbar title, comes from state. tvLicense is only labelled here
     * and gets no click listener in setupUi.
     */
    override fun renderState(state: LegalDocumentsState) {
        binding?.apply {
            toolbar.titleText.text = state.toolbarTitle
            tvClientAgreement.text = state.clientAgreementLabel
            tvBrokerAgreement.text = state.brokerAgreementLabel
            tvLaunderingPolicy.text = state.launderingPolicyLabel
            tvApplicationPrivacyPolicy.text = state.applicationPrivacyPolicyLabel
            tvPrivacyPolicy.text = state.privacyPolicyLabel
            tvRefundPolicy.text = state.refundPolicyLabel
            tvComplaintProcedure.text = state.complaintProcedureLabel
            tvRiskDisclosure.text = state.riskDisclosureLabel
            tvLicense.text = state.licenseLabel
        }
    }

    /**
     * ComeBack pops back through navigateBack. OpenLink passes news.uri to whichever app handles
     * ACTION_VIEW for it.
     */
    override fun renderNews(news: LegalDocumentsNews) {
        when (news) {
            is LegalDocumentsNews.ComeBack -> navigateBack()
            is LegalDocumentsNews.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, news.uri))
        }
    }
}
