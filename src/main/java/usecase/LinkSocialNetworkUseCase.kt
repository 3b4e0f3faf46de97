package usecase

import app.profile.UserRepositoryContract
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel

/** Links a Google or Facebook account to the signed-in user (UserRepositoryContract.linkSocialNetwork); written from its callers. */
class LinkSocialNetworkUseCase(private val userRepository: UserRepositoryContract) {
    suspend operator fun invoke(model: LinkSocialNetworkModel) =
        userRepository.linkSocialNetwork(model.provider, model.googleCode.orEmpty(), model.facebookAccessToken.orEmpty())
}
