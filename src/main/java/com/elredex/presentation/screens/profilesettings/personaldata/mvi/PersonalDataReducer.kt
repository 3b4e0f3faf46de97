/*
 * Maps each personal-data screen action to an optional new state and an optional one-shot news
 * event, returned together as a pair from reduce. Either slot is null when an action changes
 * nothing there. Opening the screen fills every static label and turns on the loading skeleton. A
 * user-load success fills the value fields and stores the user in the mutable user field, which
 * the identification edit action later reads for the TIN. Edit and back actions produce navigation
 * news only, and failures produce error or info news.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Resolves all visible text through labelHelper by key, so the reducer holds no literal UI strings
 * apart from the "--" placeholder.
 */
class PersonalDataReducer(
    private val labelHelper: LabelHelper,
) : Reducer<PersonalDataState, PersonalDataAction, PersonalDataNews> {
    /**
     * Overwritten on every OnGettingUserSuccess, including with null, and read only when building
     * the TIN edit navigation; before any load it stays null.
     */
    var user: UserModel? = null

    /**
     * Looks up the screen title through the endpoint's title label key and wraps navigation to the
     * spa screen as OpenNextScreen news; shared by the residence and contact-info edit actions.
     */
    private suspend fun openSpaScreen(spaEndpointType: SpaEndpointType): PersonalDataNews {
        val spaArgument = SpaArgument(labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey()), spaEndpointType)
        return PersonalDataNews.OpenNextScreen(PersonalDataFragmentDirections.personalDataToSpa(spaArgument))
    }

    override suspend fun reduce(
        state: PersonalDataState,
        action: PersonalDataAction,
    ): Pair<PersonalDataState?, PersonalDataNews?> =
        when (action) {
            // Only labels and the skeleton flag are set here; value fields keep whatever the
            // incoming state already had until a user result arrives. All three editable blocks
            // resolve the same edit-button label key.
            PersonalDataAction.OnScreenOpened -> {
                val newState =
                    state.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.personal_data.toolbar_title"),
                        blockPersonalData =
                            state.blockPersonalData.copy(
                                blockTitle = labelHelper.getLabel("mobile.personal_data.block_personal_data.block_title"),
                                firstNameLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.first_name_label"),
                                lastNameLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.last_name_label"),
                                dateOfBirthLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.date_of_birth_label"),
                                citizenshipLabel = labelHelper.getLabel("mobile.personal_data.block_personal_data.citizenship_label"),
                            ),
                        blockPlaceOfResidence =
                            state.blockPlaceOfResidence.copy(
                                blockTitle = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.block_title"),
                                editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
                                countryLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.country_label"),
                                cityLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.city_label"),
                                addressLabel = labelHelper.getLabel("mobile.personal_data.block_place_of_residence.address_label"),
                            ),
                        blockContactInformation =
                            state.blockContactInformation.copy(
                                blockTitle = labelHelper.getLabel("mobile.personal_data.block_contact_information.block_title"),
                                editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
                                emailLabel = labelHelper.getLabel("mobile.personal_data.block_contact_information.email_label"),
                                phoneLabel = labelHelper.getLabel("mobile.personal_data.block_contact_information.phone_label"),
                            ),
                        blockIdentification =
                            state.blockIdentification.copy(
                                blockTitle = labelHelper.getLabel("mobile.personal_data.block_identification.block_title"),
                                editButtonLabel = labelHelper.getLabel("mobile.personal_data.edit_button_label"),
                                tinLabel = labelHelper.getLabel("mobile.personal_data.block_identification.tin_label"),
                            ),
                        isLoadingSkeleton = true,
                    )
                // Screen opening emits no news; the user data arrives later as a separate success
                // or failure action.
                newState to null
            }

            // State is left untouched (null); only a navigation event is produced.
            PersonalDataAction.OnEditPlaceOfResidenceClicked -> null to openSpaScreen(SpaEndpointType.SPA_CHANGE_RESIDENCE)
            PersonalDataAction.OnEditContactInformationClicked -> null to openSpaScreen(SpaEndpointType.SPA_CHANGE_CONTACT_INFO)
            // The TIN page receives the stored user's TIN, or an empty string when no user has
            // been loaded or the last load carried a null user.
            PersonalDataAction.OnEditIdentificationClicked -> {
                null to
                    PersonalDataNews
                        .OpenNextScreen(
                            PersonalDataFragmentDirections.personalDataToChangeTINPage(user?.tin ?: ""),
                        )
            }

            // Back press leaves state unchanged and asks the screen to navigate back.
            PersonalDataAction.OnBackPressed -> null to PersonalDataNews.ComeBack
            is PersonalDataAction.OnGettingUserSuccess -> {
                // Stays null when action.user is null, so the state is not updated and the
                // skeleton remains on.
                var newState: PersonalDataState? = null
                // Assigned before the null check, so a success carrying a null user also clears a
                // previously stored user.
                this.user = action.user
                // Each empty string field becomes "--", so blank data shows a placeholder rather
                // than an empty row.
                action.user?.let { user ->
                    newState =
                        state.copy(
                            blockPersonalData =
                                state.blockPersonalData.copy(
                                    firstNameValue = user.firstName.takeIf { it.isNotEmpty() } ?: "--",
                                    lastNameValue = user.lastName.takeIf { it.isNotEmpty() } ?: "--",
                                    dateOfBirthValue =
                                        runCatching {
                                            // The birthday string is parsed as yyyy-MM-dd and
                                            // re-printed as dd/MM/yyyy, both in UTC so the
                                            // calendar day cannot shift with the device time zone.
                                            // Example: "1990-05-07" parses to midnight UTC and
                                            // formats back as "07/05/1990". A parse exception is
                                            // caught by runCatching, giving "", which then becomes
                                            // "--".
                                            val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                            apiDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                            val date = apiDateFormat.parse(user.birthday)
                                            // The nullable Date from parse is reduced to epoch
                                            // millis, with 0L used when it is null.
                                            val timeMillis = date?.time ?: 0L
                                            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                                            formatter.timeZone = TimeZone.getTimeZone("UTC")
                                            formatter.format(timeMillis)
                                        }.getOrDefault("").takeIf { it.isNotEmpty() } ?: "--",
                                    citizenshipValue = user.citizenship.takeIf { it.isNotEmpty() } ?: "--",
                                ),
                            blockPlaceOfResidence =
                            state.blockPlaceOfResidence.copy(
                                countryValue = user.country.name.takeIf { it.isNotEmpty() } ?: "--",
                                cityValue = user.city.takeIf { it.isNotEmpty() } ?: "--",
                                addressValue = user.address.takeIf { it.isNotEmpty() } ?: "--",
                            ),
                            blockContactInformation =
                            state.blockContactInformation.copy(
                                emailValue = user.email.takeIf { it.isNotEmpty() } ?: "--",
                                phoneValue = user.phone.takeIf { it.isNotEmpty() } ?: "--",
                            ),
                            blockIdentification =
                            state.blockIdentification.copy(
                                tinValue = user.tin.takeIf { it.isNotEmpty() } ?: "--",
                            ),
                            isLoadingSkeleton = false,
                        )
                }
                // The swipe-refresh loader is hidden whether or not a user was present, even when
                // newState is null.
                newState to PersonalDataNews.HideSwipeRefreshLoader
            }

            is PersonalDataAction.OnGettingUserFailure -> {
                // Previously shown values stay as they were; only the skeleton is turned off and a
                // generic error label is shown.
                state
                    .copy(
                        isLoadingSkeleton = false,
                    ) to
                    PersonalDataNews
                        .ShowError(labelHelper.getLabel("mobile.error.default"))
            }

            is PersonalDataAction.OnUpdateUserDataFailure -> {
                // A non-empty error message from the action is shown as is; an empty one falls
                // back to the default error label. State is left unchanged.
                null to
                    PersonalDataNews
                        .ShowError(action.errorMessage.takeIf { it.isNotEmpty() } ?: labelHelper.getLabel("mobile.error.default"))
            }

            is PersonalDataAction.ErrorNetworkConnection -> {
                // Clears isLoadingLoader, not the skeleton flag, and shows the network-error icon
                // with its label as info news.
                state
                    .copy(
                        isLoadingLoader = false,
                    ) to
                    PersonalDataNews
                        .ShowInfo(
                            R.drawable.ic_network_error,
                            labelHelper.getLabel("mobile.error.network"),
                        )
            }
            // The refresh itself is the middleware's; the screen changes when its result arrives.
            PersonalDataAction.OnSwipeRefreshUsed -> null to null
        }
}
