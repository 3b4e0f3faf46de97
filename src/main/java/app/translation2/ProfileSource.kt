package app.translation2

/** Held by TranslationCache as its entity mapper; its callers call no member of it. */
class ProfileSource
