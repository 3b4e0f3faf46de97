package economiccalendar

// The economic calendar's use cases under the names its callers here import: those of package calendar.

typealias GetEconomicCalendarEventsUseCase = calendar.GetEconomicCalendarEventsUseCase

typealias GetCachedEconomicCalendarEventsUseCase = calendar.GetCachedEconomicCalendarEventsUseCase
