/*
 * Shows the screen for a blocked user and turns its button taps and server-driven events into
 * screen actions. On view creation it binds to the view model, sends the opening action with the
 * navigation argument, then wires the click handlers. Each tap becomes a BlockedUserAction sent to
 * the view model. The view model answers through two paths: renderState copies the texts into the
 * views, and renderNews performs one-off effects such as navigating, opening an email app or
 * starting the live chat activity.
 */
package com.elredex.presentation.screens.blockeduser.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.navArgs
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserState
import com.livechatinc.inappchat.ChatWindowActivity
import databinding.FragmentBlockedUserBinding
import extensions.navigate
import listeners.OnSingleClickListener
import app.domain.grace.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedUserFragment :
    BaseFragment<BlockedUserViewModel, FragmentBlockedUserBinding, BlockedUserState, BlockedUserNews>(FragmentBlockedUserBinding::inflate) {
    override val viewModel by viewModel<BlockedUserViewModel>()
    private val args: BlockedUserFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before OnScreenOpened is sent, so this fragment is attached as the
        // receiver before the first action can produce state or news.
        viewModel.bind(viewLifecycleOwner, this)
        // The argument comes from navArgs, which throws if the required argument is missing from
        // the fragment's arguments.
        viewModel.obtainAction(BlockedUserAction.OnScreenOpened(args.blockedUserArgument))
        setupUi()
    }

    /**
     * Every handler uses OnSingleClickListener and only sends an action; the decision about what
     * happens next is left to the view model.
     */
    private fun setupUi() {
        binding?.apply {
            tvSupportEmail.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    AppUtils.applyLocale(tvSupportEmail, "context")
                    viewModel.obtainAction(BlockedUserAction.OnEmailClicked)
                }
            })
            tvOkBtn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BlockedUserAction.OnButtonOkClicked)
                }
            })
            tvSupportBtn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(BlockedUserAction.OnButtonSupportClicked)
                }
            })
        }
    }

    override fun renderNews(news: BlockedUserNews) {
        when (news) {
            is BlockedUserNews.OpenScreen -> {
                // A null navDirections means this news carries no destination, so nothing happens.
                news.navDirections?.let { navDirections -> navigate(navDirections) }
            }

            is BlockedUserNews.SendEmail -> {
                // ACTION_SENDTO with a mailto URI limits the handlers to apps that can send email
                // to that address.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${news.email}"))

                // A chooser always asks which app to use, showing the title supplied by the news.
                startActivity(Intent.createChooser(emailIntent, news.emailChooserTitle))
            }

            is BlockedUserNews.OpenChatScreen -> {
                val intent = Intent(requireContext(), ChatWindowActivity::class.java)
                val licenceNumber = news.licenceNumber
                val groupId = news.groupId
                val visitorEmail = news.visitorEmail
                val visitorName = news.visitorName
                val customParams = news.customParams

                // TextUtils.isEmpty is true for both null and empty, so either value stops the
                // chat from opening by throwing.
                if (TextUtils.isEmpty(licenceNumber)) throw IllegalStateException("Licence Number cannot be null")

                // All five values travel to ChatWindowActivity as extras in the bundle that
                // ChatWindowConfiguration builds.
                intent.putExtras(ChatWindowConfiguration(
                    licenceNumber, groupId, visitorName, visitorEmail, customParams
                ).asBundle())
                startActivity(intent)
            }
        }
    }

    override fun renderState(state: BlockedUserState) {
        // Binding is null once the view is gone, so a state arriving then changes nothing.
        binding?.apply {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvSupportEmail.text = state.email
            tvOkBtn.text = state.buttonOkTitle
            tvSupportBtn.text = state.buttonSupportTitle
        }
    }
}
