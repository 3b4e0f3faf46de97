/*
 * Mutable counters for socket connection and data-loading statistics, all starting at zero.
 */
package com.elredex.domain.model.socket

data class SocketStatisticsModel(
    var socketConnectDuration: Long = 0,
    var downloadingInstrumentsDuration: Long = 0,
    var instrumentsSize: Int = 0,
    var ordersSize: Int = 0,

    var accountUpdateInterval: Long = 0,
    var socketConnectionDuration: Long = 0,
    var unplannedDisconnections: Int = 0
){
    /**
     * Sets every field back to zero, the same values as the constructor defaults.
     */
    fun clearData(){
        socketConnectDuration = 0
        downloadingInstrumentsDuration = 0
        instrumentsSize = 0
        ordersSize = 0
        accountUpdateInterval = 0
        socketConnectionDuration = 0
        unplannedDisconnections = 0
    }
}
