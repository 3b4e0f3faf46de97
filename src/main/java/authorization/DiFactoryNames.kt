package authorization

// What the `*Factory`/`*Definition` files of `di/module` import from this package, pointed at the classes that stand for it.

typealias AuthorizationRemoteDataSource = app.auth.remote.AuthorizationRemoteDataSource

typealias AuthorizationRemoteDataSourceImpl = app.auth.remote.AuthorizationRemoteDataSourceImpl
