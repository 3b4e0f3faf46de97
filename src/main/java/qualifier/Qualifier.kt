package qualifier

/** Koin's definition qualifier, under the package the account tab's view-model factory imports it from. */
typealias Qualifier = org.koin.core.qualifier.Qualifier
