/*
 * Each builder returns a pair of an optional new state and optional news: changeState fills only
 * the first, emitNews forms fill the second, and nothingToDo leaves both null.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

// The result builders LinkSocialNetworkPageReducer writes its branches with (written from that caller).
internal typealias LinkSocialNetworkPageResult = Pair<LinkSocialNetworkPageState?, LinkSocialNetworkPageNews?>

internal fun LinkSocialNetworkPageState.changeState(
    block: LinkSocialNetworkPageState.() -> LinkSocialNetworkPageState
): LinkSocialNetworkPageResult = block() to null

/**
 * Keeps the state changeState built and adds the news, so a branch can chain changeState { ...
 * }.emitNews(news).
 */
internal fun LinkSocialNetworkPageResult.emitNews(news: LinkSocialNetworkPageNews): LinkSocialNetworkPageResult = first to news

internal fun emitNews(news: LinkSocialNetworkPageNews): LinkSocialNetworkPageResult = null to news

internal fun nothingToDo(): LinkSocialNetworkPageResult = null to null
