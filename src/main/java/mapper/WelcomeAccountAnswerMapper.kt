package mapper

/** AccountRepository's mapper for the welcome-account code answer: it maps in place and calls no member. */
class WelcomeAccountAnswerMapper
