/*
 * Draws the profile menu screen and turns what the user does on it into ProfileMenuAction values
 * sent to a ProfileMenuViewModel that Koin provides. setupUi attaches click, swipe-refresh and
 * scroll listeners once the view exists. renderState redraws the user header, the verification,
 * swap-free, partnership and grace-period widgets, the text labels, the skeletons and the loader
 * from one state snapshot. renderNews carries out one-off effects: navigation, dialogs, clipboard
 * copies, the avatar load and external intents. Each render helper reads views through the
 * nullable binding, so a call made while no view exists does nothing. The avatar loader and the
 * partnership dialog callbacks send their results back as actions, so the view model learns each
 * outcome.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import android.annotation.SuppressLint
import extensions.renderLoader
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.imageLoader
import androidx.core.content.ContextCompat
import listeners.OnSingleClickListener
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import extensions.setVisibleWithSkeleton
import app.binding.FragmentProfileMenuBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogFragment
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuNews
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuState
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogFragment
import com.livechatinc.inappchat.ChatWindowActivity
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.onesignal.copyTextToClipboard
import com.onesignal.isDarkModeEnabled
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showDialog
import extensions.showError
import extensions.showInfo
import extensions.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import transformations.PendingOverlayTransformation as PendingPhotoTransformation

/**
 * Binds this fragment to the profile menu view model, its layout binding, its state type and its
 * news type; the base class receives the inflate function to create the binding.
 */
class ProfileMenuFragment :
    BaseFragment<ProfileMenuViewModel, FragmentProfileMenuBinding, ProfileMenuState, ProfileMenuNews>(
        FragmentProfileMenuBinding::inflate
    ) {
    /**
     * Koin creates this view model lazily on first access. The override below exposes it to the
     * base class as the abstract viewModel.
     */
    private val viewModelDelegate by viewModel<ProfileMenuViewModel>()

    /**
     * Returns the Koin delegate, so the base class and this fragment share one view model
     * instance.
     */
    override val viewModel: ProfileMenuViewModel
        get() = viewModelDelegate

    /**
     * Attaches every listener on the screen. Almost all of them only send an action, and the view
     * model decides what follows. The one exception is the scroll listener, which animates the
     * toolbar name and settings icon locally without involving the view model. The call runs
     * inside binding?.let, so nothing is attached when the binding is null.
     */
    @Suppress("CognitiveComplexMethod")
    @SuppressLint("ClickableViewAccessibility")
    private fun setupUi() = binding?.let { binding ->
        binding.toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
        // Toolbar back arrow. It does not pop the back stack itself. It sends OnBackPressed, and
        // the screen leaves only when the view model replies with ComeBack news.
        binding.toolbar.toolbarMain.setNavigationOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnBackPressed)
                }
            }
        )

        // Tapping the whole profile header and tapping the toolbar settings icon send the same
        // OnSettingsClicked action.
        binding.userProfileBlock.clRootContainer.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnSettingsClicked)
                }
            }
        )

        // This icon starts fully transparent until the scroll listener fades it in. It still
        // receives taps while its alpha is 0.
        binding.ivSettingsBlack.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnSettingsClicked)
                }
            }
        )

        // Widgets
        binding.verificationWidgetBlock.tvCompleteVerification.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnVerificationClicked)
                }
            }
        )
        // The whole swap-free card is the tap target, not a button inside it.
        binding.clBlockSwapFreeContainer.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnSwapFreeClicked)
                }
            }
        )
        // The partnership card sends OnPartnershipProgramClicked. The dialog opens only when
        // ShowPartnershipProgramDialog news comes back.
        binding.clBlockPartnershipContainer.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnPartnershipProgramClicked)
                }
            }
        )

        // Common
        binding.tvTransactionHistory.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnTransactionHistoryClicked)
                }
            }
        )
        binding.tvBonuses.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnBonusesClicked)
                }
            }
        )
        binding.tvLiveChat.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnLiveChatClicked)
                }
            }
        )
        binding.tvCopytrading.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnCopytradingClicked)
                }
            }
        )
        // Widgets grace period
        binding.gracePeriodWidget.tvCompleteVerification.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnCompleteVerificationClicked)
                }
            }
        )
        // Tapping the info area of the grace-period widget sends OnInfoClicked. The dialog comes
        // back as ShowInfoDialog news carrying its model.
        binding.gracePeriodWidget.llClickInfoArea.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ProfileMenuAction.OnInfoClicked)
                }
            }
        )

        // Swipe refresh layout
        binding.srlSwipeContentLayout.setColorSchemeResources(R.color.blue_400)
        // A pull only sends OnSwipeRefreshUsed. The spinner stays on until hideSwipeRefreshLoader
        // runs, which happens when ShowUserAvatar news arrives.
        binding.srlSwipeContentLayout.setOnRefreshListener {
            viewModel.obtainAction(ProfileMenuAction.OnSwipeRefreshUsed)
        }

        // Animation for toolbar's texview name
        binding.svScrollContainer.setOnTouchListener { v, m ->
            if (m.action == MotionEvent.ACTION_MOVE || m.action == MotionEvent.ACTION_SCROLL) {
                // Example of the threshold: if the profile block is 300 px tall, the edge is 300 /
                // 3 = 100 (integer division, so a 200 px block gives 66). At scrollY 150 both
                // views fade to alpha 1. At scrollY 80 they fade back to alpha 0.
                val scroll: Int = v.scrollY
                val viewScrollEdgeValue: Int =
                    binding.userProfileBlock.clRootContainer.height / VISIBLE_EDGE_PART_FACTOR
                val tvUserNameView: AppCompatTextView = binding.tvToolbarName
                val settingsIconView: AppCompatImageView = binding.ivSettingsBlack
                // The check runs only on move and scroll events, so the fade catches up on the
                // next move event. The fade also restarts on every event that passes the check,
                // even when the alpha is already at its target.
                if (scroll > viewScrollEdgeValue) {
                    tvUserNameView.animate().alpha(1.0F).setDuration(ANIMATION_DURATION_MILLIS)
                    settingsIconView.animate().alpha(1.0F).setDuration(ANIMATION_DURATION_MILLIS)
                } else {
                    tvUserNameView.animate().alpha(0.0F).setDuration(ANIMATION_DURATION_MILLIS)
                    settingsIconView.animate().alpha(0.0F).setDuration(ANIMATION_DURATION_MILLIS)
                }
            }
            // return false required to provide vertical scrolling
            false
        }
    }

    /**
     * The view model is bound to viewLifecycleOwner, not to the fragment itself, so the tie ends
     * when the view is destroyed. setupUi runs after the opening action because it needs the
     * binding, not the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(lifecycleOwner = viewLifecycleOwner, view = this)

        // The value is the result of the activity's dark-mode check and is sent as the flag of the
        // opening action. What the view model does with it is decided there.
        val shouldShowMessage = requireActivity().isDarkModeEnabled()
        viewModel.obtainAction(ProfileMenuAction.OnScreenOpened(shouldShowMessage))

        setupUi()
    }

    /**
     * Redraws everything from one state object on each call. Widgets not touched by the current
     * change are still set again. The avatar is not drawn here; it arrives as news.
     */
    override fun renderState(state: ProfileMenuState) {
        renderUserNameAndStatus(
            state.profileUserBlockUiModel.userToolbarName,
            state.profileUserBlockUiModel.userName,
            state.profileUserBlockUiModel.userStatus,
            state.profileUserBlockUiModel.userStatusLabelColorId,
            state.profileUserBlockUiModel.userStatusColorId
        )
        renderVerificationWidget(
            state.profileVerificationBlockUiModel.isVerificationBlockVisible,
            state.profileVerificationBlockUiModel.verificationHeaderLabel,
            state.profileVerificationBlockUiModel.verificationDescriptionLabel,
            state.profileVerificationBlockUiModel.verificationStatusLabel,
            state.profileVerificationBlockUiModel.verificationStatusColorId,
            state.profileVerificationBlockUiModel.verificationProgressValue,
            state.profileVerificationBlockUiModel.verificationProgressColorId,
            state.profileVerificationBlockUiModel.verificationProgressNumber,
            state.profileVerificationBlockUiModel.completeButtonLabel
        )
        // Named arguments matter here: in renderSwapFreeWidget the description parameter comes
        // before the status parameter, so positional arguments in this order would swap those two
        // labels.
        renderSwapFreeWidget(
            isSwapFreeBlockVisible = state.profileSwapFreeBlockUiModel.isSwapFreeVisible,
            swapFreeHeaderLabel = state.profileSwapFreeBlockUiModel.swapFreeHeaderLabel,
            swapFreeStatusLabel = state.profileSwapFreeBlockUiModel.swapFreeStatusLabel,
            swapFreeDescriptionLabel = state.profileSwapFreeBlockUiModel.swapFreeDescriptionLabel
        )
        // isUserHasPartner is passed as the isReferral parameter. It decides which of the two
        // content groups in the partnership card is shown.
        renderPartnershipWidget(
            state.profilePartnershipBlockUiModel.isUserHasPartner,
            state.profilePartnershipBlockUiModel.partnershipHeaderLabel,
            state.profilePartnershipBlockUiModel.partnershipNotReferralDescriptionLabel,
            state.profilePartnershipBlockUiModel.partnershipBalanceLabel,
            state.profilePartnershipBlockUiModel.partnershipBalanceValue,
            state.profilePartnershipBlockUiModel.partnershipClientsLabel,
            state.profilePartnershipBlockUiModel.partnershipClientsValue,
            state.profilePartnershipBlockUiModel.partnershipTotalLabel,
            state.profilePartnershipBlockUiModel.partnershipTotalValue,
            state.profilePartnershipBlockUiModel.status,
            state.profilePartnershipBlockUiModel.statusColorId,
            state.profilePartnershipBlockUiModel.description
        )
        // Labels, skeletons, the loader and the grace-period widget are drawn after the main
        // widgets. The skeleton pass then overrides the visibility of the partnership card for as
        // long as it is loading.
        state.renderUiLabels()
        state.renderSkeleton()
        renderLoader(state.isLoadingLoader)
        renderGracePeriodWidget(state.profileGracePeriodBlockUiModel)
    }

    /**
     * The status chip is hidden when the status text is empty; for example, "" gives GONE while
     * any non-empty text gives VISIBLE. The text colour and the background tint are still set from
     * the two ids either way. Both ids must be valid colour resources, because ContextCompat
     * resolves them.
     */
    @Suppress("LongParameterList")
    private fun renderUserNameAndStatus(
        userToolbarName: String?,
        userName: String?,
        userStatus: String,
        userStatusLabelColorId: Int,
        userStatusColorId: Int
    ) = binding?.let {
        it.tvToolbarName.text = userToolbarName
        it.userProfileBlock.tvName.text = userName
        it.userProfileBlock.tvUserProfileStatus.apply {
            visibility = if (userStatus.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = userStatus
            setTextColor(ContextCompat.getColor(context, userStatusLabelColorId))
            backgroundTintList = ContextCompat.getColorStateList(
                context,
                userStatusColorId
            )
        }
    }

    /**
     * Swaps skeleton placeholders for real content. The photo skeleton pairs with the photo
     * container, and the seven partnership skeleton views pair with the partnership card.
     */
    private fun ProfileMenuState.renderSkeleton() = binding?.let {
        setVisibleWithSkeleton(
            it.userProfileBlock.svPhotoSkeleton,
            it.userProfileBlock.flUserPhotoContainer,
            this.isLoadingPhotoSkeleton
        )
        val skeletonList = listOf(
            it.skeletonPartnershipHeader,
            it.skeletonPartnershipBalance,
            it.skeletonPartnershipBalanceValue,
            it.skeletonPartnershipClients,
            it.skeletonPartnershipClientsValue,
            it.skeletonPartnershipTotal,
            it.skeletonPartnershipTotalValue
        )
        it.clBlockPartnershipContainer.let { container ->
            setVisibleWithSkeleton(
                skeletonList,
                container,
                this.isLoadingPartnershipSkeleton
            )
        }

        // The separate skeleton container follows the same flag: visible while the partnership
        // data loads, gone afterwards.
        it.clBlockPartnershipSkeletonContainer.visibility = when (this.isLoadingPartnershipSkeleton) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Loads the avatar with the Coil image loader held by the context and shows it in ivPhoto. The
     * initials text is set first and does not depend on whether the load succeeds. Every stage of
     * the request is reported to the view model as an OnLoadPhotoStateChanged action.
     */
    private fun renderUserPhoto(
        photoUrl: String,
        profilePhotoIsPending: Boolean,
        userIconLetters: String
    ) = binding?.let {
        it.userProfileBlock.tvIconLetters.text = userIconLetters
        it.userProfileBlock.ivPhoto.let { profileImage ->
            with(profileImage.context.imageLoader) {
                val listOfTransformation = arrayListOf<Transformation>()
                // The same large radius on all four corners rounds the avatar. Coil applies
                // transformations in list order, so the pending overlay below is drawn on the
                // already rounded image.
                listOfTransformation += RoundedCornersTransformation(
                    topLeft = 500f,
                    topRight = 500f,
                    bottomLeft = 500f,
                    bottomRight = 500f
                )
                // The overlay is added only when the photo is marked as pending. Otherwise the
                // list holds just the rounding.
                if (profilePhotoIsPending) {
                    listOfTransformation += listOf(
                        PendingPhotoTransformation(
                            requireContext()
                        )
                    )
                }

                val request = ImageRequest.Builder(profileImage.context)
                    .data(photoUrl)
                    .target(profileImage)
                    .transformations(listOfTransformation)
                    .listener(
                        object : ImageRequest.Listener {
                            // The loading flag is true only in onStart. Cancel, error and success
                            // all set it back to false, so a failed or cancelled load does not
                            // leave the photo skeleton showing forever.
                            override fun onCancel(request: ImageRequest) {
                                viewModel.obtainAction(
                                    ProfileMenuAction.OnLoadPhotoStateChanged(isLoadingPhoto = false)
                                )
                            }

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                viewModel.obtainAction(
                                    ProfileMenuAction.OnLoadPhotoStateChanged(isLoadingPhoto = false)
                                )
                            }

                            override fun onStart(request: ImageRequest) {
                                viewModel.obtainAction(
                                    ProfileMenuAction.OnLoadPhotoStateChanged(isLoadingPhoto = true)
                                )
                            }

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                viewModel.obtainAction(
                                    ProfileMenuAction.OnLoadPhotoStateChanged(isLoadingPhoto = false)
                                )
                            }
                        }
                    )
                    .build()

                // enqueue runs the request asynchronously and returns right away. Results come
                // back only through the listener above.
                this.enqueue(request)
            }
        }
    }

    /**
     * Sets the four plain menu row titles from state. The click targets for these rows are set in
     * setupUi.
     */
    private fun ProfileMenuState.renderUiLabels() = binding?.let {
        it.tvTransactionHistory.text = this.transactionHistoryTitle
        it.tvBonuses.text = this.bonusesTitle
        it.tvLiveChat.text = this.liveChatTitle
        it.tvCopytrading.text = this.copytradingTitle
    }

    /**
     * Shows the verification card only when the visibility flag is true and the description is
     * non-empty. A true flag with an empty description still hides it. The fields below are filled
     * even while the card is hidden.
     */
    @Suppress("LongParameterList")
    private fun renderVerificationWidget(
        isVerificationBlockVisible: Boolean,
        verificationHeaderLabel: String,
        verificationDescriptionLabel: String,
        verificationStatusLabel: String?,
        verificationStatusColorId: Int,
        verificationProgressValue: Int,
        verificationProgressColorId: Int,
        verificationProgressNumber: String?,
        completeButtonLabel: String?
    ) = binding?.let {
        it.clBlockVerificationContainer.visibility =
            if (isVerificationBlockVisible && verificationDescriptionLabel.isNotEmpty())
                View.VISIBLE else View.GONE
        it.verificationWidgetBlock.let { verification ->
            verification.tvHeader.text = verificationHeaderLabel
            verification.tvDescription.text = verificationDescriptionLabel
            verification.tvVerificationStatus.let { statusLabel ->
                statusLabel.text = verificationStatusLabel
                // The status chip colour is applied as a background tint resolved from a resource
                // id, so the id must point at a colour resource.
                statusLabel.backgroundTintList = ContextCompat.getColorStateList(
                    statusLabel.context,
                    verificationStatusColorId
                )
            }
            // The progress value is applied as given, with no clamping here. The indicator colour
            // is resolved from its own resource id.
            verification.cpiVerificationProgress.also { progress ->
                progress.progress = verificationProgressValue
                progress.setIndicatorColor(
                    ContextCompat.getColor(progress.context, verificationProgressColorId)
                )
            }
            verification.tvProgressNumber.text = verificationProgressNumber
            verification.tvCompleteVerification.text = completeButtonLabel
        }
    }

    /**
     * Reads every field of the grace-period model into a local first, then applies them. The outer
     * container, the description, the days counter and the complete button each have their own
     * visibility flag.
     */
    private fun renderGracePeriodWidget(
        profileGracePeriodBlockUiModel: ProfileGracePeriodBlockUiModel
    ) = binding?.let {
        val isGracePeriodBlockVisible = profileGracePeriodBlockUiModel.isGracePeriodBlockVisible
        val description = profileGracePeriodBlockUiModel.description
        val descriptionEnabled = profileGracePeriodBlockUiModel.descriptionEnabled
        val descriptionColorId = profileGracePeriodBlockUiModel.descriptionColorId
        val completeVerificationButtonEnabled = profileGracePeriodBlockUiModel.completeButtonEnabled
        val completeVerificationButtonLabel = profileGracePeriodBlockUiModel.completeButtonLabel
        val daysRemainingEnabled = profileGracePeriodBlockUiModel.daysRemainingEnabled
        val daysRemaining = profileGracePeriodBlockUiModel.daysRemaining
        val daysRemainingColorId = profileGracePeriodBlockUiModel.daysRemainingColorId
        val headerLabel = profileGracePeriodBlockUiModel.title
        val progressNumber = profileGracePeriodBlockUiModel.progressNumber
        val progressValue = profileGracePeriodBlockUiModel.progressValue

        // The outer container and the description view are toggled separately. The description
        // sits outside gracePeriodWidget in the binding and can be hidden while the block is
        // shown.
        it.clBlockGracePeriodContainer.visibility = if(isGracePeriodBlockVisible) View.VISIBLE else View.GONE
        it.tvDescriptionGracePeriodWidget.let { descriptionTextView ->
            val context = descriptionTextView.context
            descriptionTextView.text = description
            descriptionTextView.visibility = if (descriptionEnabled) View.VISIBLE else View.GONE
            // The description colour id tints the background. The days-remaining colour id below
            // sets the text colour instead.
            descriptionTextView.backgroundTintList = ContextCompat.getColorStateList(
                context,
                descriptionColorId
            )
        }
        it.gracePeriodWidget.let { widget ->
            widget.tvDays.let { daysRemainingTextView ->
                val context = daysRemainingTextView.context
                daysRemainingTextView.text = daysRemaining
                daysRemainingTextView.visibility =
                    if (daysRemainingEnabled) View.VISIBLE else View.GONE
                daysRemainingTextView.setTextColor(
                    ContextCompat.getColor(context, daysRemainingColorId)
                )
            }
            widget.tvTitle.text = headerLabel
            widget.tvProgressNumber.text = progressNumber
            // A false completeButtonEnabled hides the button entirely rather than disabling it, so
            // its click listener from setupUi cannot fire.
            widget.tvCompleteVerification.let { verificationButton ->
                verificationButton.visibility =
                    if (completeVerificationButtonEnabled) View.VISIBLE else View.GONE
                verificationButton.text = completeVerificationButtonLabel
            }
            widget.gracePeriodProgress.progress = progressValue
        }
    }

    /**
     * Only the outer container depends on the flag. The three labels are always written.
     */
    private fun renderSwapFreeWidget(
        isSwapFreeBlockVisible: Boolean,
        swapFreeHeaderLabel: String,
        swapFreeDescriptionLabel: String,
        swapFreeStatusLabel: String
    ) = binding?.let {
        it.clBlockSwapFreeContainer.visibility = when (isSwapFreeBlockVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        it.swapFreeWidgetBlock.let { main ->
            main.tvHeader.text = swapFreeHeaderLabel
            main.tvDescription.text = swapFreeDescriptionLabel
            main.tvSwapFreeStatus.text = swapFreeStatusLabel
        }
    }

    @Suppress("LongParameterList")
    private fun renderPartnershipWidget(
        isReferral: Boolean,
        partnershipHeaderLabel: String,
        partnershipNotReferralDescriptionLabel: String,
        partnershipBalanceLabel: String,
        partnershipBalanceValue: String,
        partnershipClientsLabel: String,
        partnershipClientsValue: String,
        partnershipTotalLabel: String,
        partnershipTotalValue: String,
        statusLabel: String,
        statusColorId: Int,
        description: String?
    ) = binding?.let {
        // The referral and non-referral groups are always set to opposite visibility, so exactly
        // one of them shows. The referral-only values are written even while their group is
        // hidden.
        it.partnershipWidgetBlock.let { widget ->
            // Groups visibility
            widget.gNotReferralContentGroup.visibility = if (isReferral) View.GONE else View.VISIBLE
            widget.gReferralContentGroup.visibility = if (isReferral) View.VISIBLE else View.GONE
            // Common labels
            widget.tvHeader.text = partnershipHeaderLabel
            // Not referral content labels
            widget.tvNotReferralDescription.text = partnershipNotReferralDescriptionLabel
            // Referral content labels
            widget.tvBalanceTitle.text = partnershipBalanceLabel
            widget.tvBalanceValue.text = partnershipBalanceValue
            widget.tvClientsTitle.text = partnershipClientsLabel
            widget.tvClientsValue.text = partnershipClientsValue
            widget.tvTotalTitle.text = partnershipTotalLabel
            widget.tvTotalValue.text = partnershipTotalValue
            // Reuses a view named tvVerificationStatus inside the partnership card as the status
            // chip, tinted from statusColorId.
            widget.tvVerificationStatus.let { statusTvView ->
                statusTvView.text = statusLabel
                statusTvView.backgroundTintList = ContextCompat.getColorStateList(
                    statusTvView.context,
                    statusColorId
                )
            }
            widget.tvVerificationStatusDescription.text = description
            // A null or empty description hides the line; any other text shows it.
            widget.tvVerificationStatusDescription.visibility =
                if (description?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Creates the grace-period info dialog from the model carried by ShowInfoDialog news and shows
     * it over this fragment.
     */
    private fun showInfoDialogFragment(infoModel: GracePeriodInfoModel) {
        GracePeriodInfoDialogFragment
            .newInstance(infoModel)
            .showDialog(viewFragment = this@ProfileMenuFragment)
    }

    /**
     * Passes five method references to the dialog, so each button in it sends its own action
     * through this fragment. Both flags come straight from the ShowPartnershipProgramDialog news.
     */
    private fun showPartnershipProgramDialogFragment(
        isUserHasPartner: Boolean,
        isPartnerLinkVisible: Boolean
    ) {
        PartnershipProgramDialogFragment.newInstance(
            isUserHasPartner,
            isPartnerLinkVisible,
            this::onCopyLinkClicked,
            this::onLearnMoreClicked,
            this::onPartnerAreaClicked,
            this::onTransferClicked,
            this::onWithdrawalClicked
        ).showDialog(viewFragment = this@ProfileMenuFragment)
    }

    /**
     * Within this class the only caller is the ShowUserAvatar branch of renderNews. The refresh
     * spinner stops when avatar news arrives, not when the state changes.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.srlSwipeContentLayout?.isRefreshing = false
    }

    /**
     * Each of these five callbacks only forwards one dialog button to the view model as an action.
     */
    private fun onCopyLinkClicked() {
        viewModel.obtainAction(ProfileMenuAction.OnCopyLinkClicked)
    }

    private fun onLearnMoreClicked() {
        viewModel.obtainAction(ProfileMenuAction.OnLearnMoreClicked)
    }

    private fun onPartnerAreaClicked() {
        viewModel.obtainAction(ProfileMenuAction.OnPartnerAreaClicked)
    }

    private fun onTransferClicked() {
        viewModel.obtainAction(ProfileMenuAction.OnTransferClicked)
    }

    private fun onWithdrawalClicked() {
        viewModel.obtainAction(ProfileMenuAction.OnWithdrawalClicked)
    }

    /**
     * Handles one-time events, unlike renderState, which redraws from state. Each branch acts on
     * the fragment or the activity directly.
     */
    override fun renderNews(news: ProfileMenuNews) {
        when (news) {
            is ProfileMenuNews.OpenScreen -> {
                // Null navDirections are ignored without any message.
                news.navDirections?.let { navigate(navDirections = it) }
            }
            is ProfileMenuNews.ComeBack -> {
                navigateBack()
            }
            is ProfileMenuNews.ShowError -> {
                showError(news.errorMessage)
            }
            is ProfileMenuNews.CopyToClipboardAndShowMessage -> {
                // The content is copied to the clipboard under the given label, and the
                // confirmation message is shown only afterwards.
                requireActivity().copyTextToClipboard(
                    news.content,
                    news.label
                )
                showMessage(message = news.message)
            }
            is ProfileMenuNews.ShowInfo -> showInfo(news.icon, news.infoMessage)
            is ProfileMenuNews.ShowUserAvatar -> {
                // The avatar load is started here, and the refresh spinner is stopped right after
                // enqueueing, without waiting for the photo to finish loading.
                renderUserPhoto(
                    photoUrl = news.profilePhotoUrl,
                    profilePhotoIsPending = news.profilePhotoIsPending,
                    userIconLetters = news.userIconLetters
                )
                hideSwipeRefreshLoader()
            }
            is ProfileMenuNews.OpenBrowserLink -> {
                startActivity(
                    Intent(Intent.ACTION_VIEW, news.uri)
                )
            }
            is ProfileMenuNews.OpenChatScreen -> with(news) {
                val intent = Intent(requireContext(), ChatWindowActivity::class.java)

                // TextUtils.isEmpty is true for both null and "". In either case error() throws
                // IllegalStateException before the chat activity is started.
                if (TextUtils.isEmpty(licenceNumber)) {
                    error("Licence Number cannot be null")
                }

                // The chat window reads its licence, group, visitor name, visitor email and custom
                // params from the extras bundle that the configuration builds.
                intent.putExtras(
                    ChatWindowConfiguration(
                        licenceNumber,
                        groupId,
                        visitorName,
                        visitorEmail,
                        customParams
                    ).asBundle()
                )
                startActivity(intent)
            }
            is ProfileMenuNews.ShowPartnershipProgramDialog ->
                showPartnershipProgramDialogFragment(
                    isUserHasPartner = news.isUserHasPartner,
                    isPartnerLinkVisible = news.isPartnerLinkVisible
                )
            is ProfileMenuNews.OpenLearnMoreLinkInBrowser -> {
                startActivity(
                    Intent(Intent.ACTION_VIEW, news.link)
                )
            }
            is ProfileMenuNews.OpenApp -> {
                // First tries to open the app that handles the given uri. If any exception is
                // thrown, for example when no activity matches, it opens a store details page
                // built from packageName instead.
                val activity: Activity = requireActivity()
                val uri: Uri = news.uri
                val packageName: String = news.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
            is ProfileMenuNews.ShowInfoDialog -> {
                showInfoDialogFragment(news.infoModel)
            }
        }
    }

    /**
     * The divisor sets the scroll threshold as a third of the profile block height. The duration
     * is the length in milliseconds of each toolbar fade.
     */
    companion object {
        private const val VISIBLE_EDGE_PART_FACTOR = 3

        private const val ANIMATION_DURATION_MILLIS = 100L
    }
}
