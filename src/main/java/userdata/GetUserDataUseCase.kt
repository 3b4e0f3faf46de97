package userdata

// The cached user accessor under the name the trade detail middleware imports.
typealias GetUserDataUseCase = app.domain.usecase.UserAccessor
