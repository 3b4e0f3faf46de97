package container

/** Koin's module, under the name the feature modules (`*StoreModule.kt`, `*ViewModelModule.kt`) import. */
typealias DependencyModule = org.koin.core.module.Module
