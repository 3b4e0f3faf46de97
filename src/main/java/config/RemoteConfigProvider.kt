package config

// Remote Config under the name the trade detail middleware imports.
typealias RemoteConfigProvider = remoteconfig.RemoteConfig
