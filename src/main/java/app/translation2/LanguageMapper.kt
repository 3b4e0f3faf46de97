package app.translation2

/** Held by TranslationRepositoryImpl for languages; its callers call no member of it. */
class LanguageMapper
