package gf

// The economic calendar's use cases under the names its callers here import: those of package calendar.

typealias GetCachedEconomicCalendarEventsUseCase = calendar.GetCachedEconomicCalendarEventsUseCase

typealias GetEconomicCalendarEventsUseCase = calendar.GetEconomicCalendarEventsUseCase

typealias GetMoreEconomicCalendarEventsUseCase = calendar.GetMoreEconomicCalendarEventsUseCase

typealias GetMoreEconomicCalendarForFilterEventsUseCase = calendar.GetMoreEconomicCalendarForFilterEventsUseCase
