package account

// The account repository as AuthorizationTraderInterceptor imports it: the interface the app binds.

typealias AccountRepository = account.repository.AccountRepository2
