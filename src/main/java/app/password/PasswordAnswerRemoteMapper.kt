package app.password

/** Held by AuthorizationRepository for password answers; its callers call no member of it. */
class PasswordAnswerRemoteMapper
