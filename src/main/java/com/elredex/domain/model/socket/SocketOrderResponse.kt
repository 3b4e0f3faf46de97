/*
 * Binds the order model to the shared socket response contract, with a nullable body.
 */
package com.elredex.domain.model.socket

data class SocketOrderResponse(override val type: String,
                          override val id: Long,
                          override val body: SocketOrderModel?) : SocketResponseContract<SocketOrderModel>
