package profilephoto

import app.profile.UserRepositoryContract

/** Gives the upload-photo screen the user repository that deletes the profile photo. */
class DeleteUserProfilePhotoUseCase(val repository: UserRepositoryContract)
