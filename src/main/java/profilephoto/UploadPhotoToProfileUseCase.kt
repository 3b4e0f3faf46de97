package profilephoto

import app.profile.UserRepositoryContract

/** Gives the upload-photo screen the user repository that uploads a new profile photo. */
class UploadPhotoToProfileUseCase(val repository: UserRepositoryContract)
