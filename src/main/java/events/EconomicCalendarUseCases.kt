package events

// The economic calendar's use cases under the names its callers here import: those of package calendar.

typealias GetNearestUpcomingEventsUseCase = calendar.GetNearestUpcomingEventsUseCase
