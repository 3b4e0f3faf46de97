package com.elredex.domain.model.analytics

/**
 * Sealed, so an exhaustive `when` over AnalyticsEvent must cover every subclass; adding an event
 * breaks such `when` expressions until they handle it.
 */
sealed class AnalyticsEvent {

	/**
	 * Events without a payload are singletons, so all occurrences share one instance and compare
	 * equal.
	 */
	object ClickMainPageTradeItem : AnalyticsEvent()
	data class OpenAccountInfoBS(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

	data class ClickMarketsShowMoreButton(val service: String) : AnalyticsEvent()
	data class ClickOnFilterIcon(val service: String) : AnalyticsEvent()
	/**
	 * Duration is carried as text, with no unit fixed here.
	 */
	data class AllEventsLoadingDuration(val loadingDuration: String) : AnalyticsEvent()
	data class AllNewsLoadingDuration(val loadingDuration: String) : AnalyticsEvent()
	data class CloseMarketsFilterDialog(val service: String) : AnalyticsEvent()
	data class ClickOnMarketsResetAllFilters(val service: String) : AnalyticsEvent()
	data class ClickOnMarketsApplyFiltersButton(val service: String) : AnalyticsEvent()
	object OpenedNoNewsFoundScreen : AnalyticsEvent()
	object OpenedNoEventsFoundScreen : AnalyticsEvent()

	// others
	object UserDataCleared : AnalyticsEvent()
	object ClickMainPageMarketsItem : AnalyticsEvent()
	data class ClickResetFilters(val service: String) : AnalyticsEvent()
	data class ClickOnNewsCard(val title: String, val date: String, val news: String) : AnalyticsEvent()
	object ClickOnSourceLink : AnalyticsEvent()
	data class OpenedBiometricRequestScreen(val type: String) : AnalyticsEvent()
	data class SuccessCreateAccount(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()
	data class ClickAccountInfoIcon(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()
}
