/*
 * Links socket message types to their wire strings. SOCKET_CONNECTED, SOCKET_CLOSED and OTHER all
 * share an empty string, so the string alone cannot tell them apart.
 */
package com.elredex.domain.model.socket

enum class SocketResponseType (val type: String) {
    SOCKET_CONNECTED(""),
    SOCKET_CLOSED(""),
    STATUS_TYPE("Status"),
    SHUT_DOWN_TYPE("ShutDown"),
    ACCOUNT_TYPE("AccountState"),
    GET_INSTRUMENTS_TYPE("GetInstruments"),
    USER_TYPE("GetUser"),
    SERVER_TIME_TYPE("Time"),
    OPEN_ORDER_TYPE("OpenOrder"),
    CLOSE_ORDER_TYPE("CloseOrder"),
    MODIFY_ORDER_TYPE("ModifyOrder"),
    FILTERED_TICK_TYPE("FilteredTick"),
    TICK_TYPE("Tick"),
    OTHER("");
    companion object {
        /**
         * Returns true only for the open, modify and close order types and false for every other
         * constant.
         */
        fun isTransactionOperationType (type: SocketResponseType): Boolean {
            return type == OPEN_ORDER_TYPE || type == MODIFY_ORDER_TYPE || type == CLOSE_ORDER_TYPE
        }
    }
}
