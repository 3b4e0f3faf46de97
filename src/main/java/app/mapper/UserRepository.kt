package app.mapper

/** The currency cache's entity mapper (CurrencyCache's second argument): it maps in place and calls no member. */
class UserRepository
