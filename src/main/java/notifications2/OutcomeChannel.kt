/*
 * Pairs a channel name with an integer channel, both kept private.
 */
package notifications2

class OutcomeChannel(private val channelName: String,
                     private val channel: Int)
