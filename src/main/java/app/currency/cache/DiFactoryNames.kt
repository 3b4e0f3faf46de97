package app.currency.cache

// What the `*Factory`/`*Definition` files of `di/module` import from this package, pointed at the classes that stand for it.

typealias CurrencyCacheImpl = CurrencyCache
