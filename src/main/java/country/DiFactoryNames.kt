package country

// What the `*Factory`/`*Definition` files of `di/module` import from this package, pointed at the classes that stand for it.

typealias CountryRemoteMapper = mapper.CountryRemoteMapper

typealias Formatter = mapper.Formatter
