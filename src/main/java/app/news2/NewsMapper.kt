/*
 * Turns the edges of a markets-news GraphQL connection into NewsResult items. It copies node
 * fields across and runs the date through toZonedDateTime, with toLocalTimeZone set, and then
 * formatZonedDateTime.
 */
package app.news2

import com.elredex.domain.model.markets.news.NewsResult

import app.graphql.MarketsNewsConnectionQuery

class NewsMapper {
    /**
     * A null list gives an empty ArrayList, and null edges or null nodes are dropped, so the
     * output can be shorter. node.date must be a String or the cast throws. A null from
     * formatZonedDateTime becomes an empty string.
     */
    fun toNewsResults(edges: List<MarketsNewsConnectionQuery.Edge?>?) = (edges ?: emptyList())
        .mapNotNull { edge ->
            edge?.let { edge.node }?.let { node ->
                NewsResult(
                    id = node.id,
                    title = node.title,
                    country = node.country,
                    symbolName = node.currencyPair,
                    date = (node.date as String).toZonedDateTime(toLocalTimeZone = true)
                        .formatZonedDateTime() ?: "",
                    topic = node.topic,
                    sourceUrl = node.sourceUrl,
                    author = node.author,
                    text = node.text,
                    imageSmall = node.imageXs,
                    imageBig = node.imageM
                )
            }
        }.let { ArrayList(it) }
}
