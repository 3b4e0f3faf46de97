package analytics

// SendAnalyticsEvent under the name the trade detail middleware imports.
typealias SendAnalyticsEventUseCase = SendAnalyticsEvent
