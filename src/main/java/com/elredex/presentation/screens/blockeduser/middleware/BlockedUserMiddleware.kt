/*
 * Turns blocked-user screen actions into follow-up actions. The email tap yields SendEmail with a
 * fixed support address. The OK tap clears stored user data, then yields OpenWelcomeScreen. The
 * support tap loads the current user to build an OpenChat. Every other action, including
 * OnScreenOpened and the follow-ups themselves, returns null.
 */
package com.elredex.presentation.screens.blockeduser.middleware

import app.domain.grace.AppUtils
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.preferences.DefaultPreference
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction.OpenChat
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction.OpenWelcomeScreen
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction.SendEmail
import labels.LabelHelper
import remoteconfig.RemoteConfig

class BlockedUserMiddleware(
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val defaultPreference: DefaultPreference,
    private val labelHelper: LabelHelper
) : Middleware<BlockedUserAction>() {

    override suspend fun effect(action: BlockedUserAction): BlockedUserAction? {

        return when (action) {
            is BlockedUserAction.OnEmailClicked -> SendEmail("support@brokerage.example")
            is BlockedUserAction.OnButtonOkClicked -> {
                // The clearing call runs before OpenWelcomeScreen is returned, and its outcome is
                // not checked.
                clearUserDataUseCase.invoke()
                OpenWelcomeScreen
            }
            is BlockedUserAction.OnButtonSupportClicked -> getUserDataAndOpenChat()
            else -> null
        }
    }

    /**
     * A Failure from getUser still yields an OpenChat. The visitor name, email and user-specific
     * params then fall back to OpenChat's defaults: empty strings and a map with only the instance
     * tag.
     */
    private suspend fun getUserDataAndOpenChat(): OpenChat {
        val result = getUserDataUseCase.getUser()

        return when (result) {
            is Result.Success -> {
                // On success, the chat params add the user code and the user labels joined into
                // one comma-separated string.
                OpenChat(
                    licenceNumber = defaultPreference.getLicenceNumber(),
                    groupId = RemoteConfig.liveChatGroupId,
                    visitorName = result.value.firstName,
                    visitorEmail = result.value.email,
                    customParams = hashMapOf(
                        "user_code" to result.value.code,
                        "chat_instance" to "AndroidApp",
                        "user_labels" to AppUtils.joinWithComma(result.value.userLabels)
                    )
                )
            }
            is Result.Failure -> {
                OpenChat(
                    licenceNumber = defaultPreference.getLicenceNumber(),
                    groupId = RemoteConfig.liveChatGroupId,
                    customParams = hashMapOf(
                        "chat_instance" to "AndroidApp"
                    )
                )
            }
        }
    }
}
