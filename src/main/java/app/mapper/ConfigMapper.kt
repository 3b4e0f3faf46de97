package app.mapper

/** Held by ConfigRepository for the mobile config; its callers call no member of it. */
class ConfigMapper
