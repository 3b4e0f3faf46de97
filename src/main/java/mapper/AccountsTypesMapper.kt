package mapper

/** AccountRepository's mapper for the account types: it maps in place and calls no member. */
class AccountsTypesMapper
