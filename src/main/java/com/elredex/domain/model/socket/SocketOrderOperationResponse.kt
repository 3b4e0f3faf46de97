/*
 * Pairs a socket message type and id with a nullable order-operation body under the shared
 * response contract.
 */
package com.elredex.domain.model.socket

class SocketOrderOperationResponse(override val type: String,
                                   override val id: Long,
                                   override val body: SocketOrderOperationModel?
) : SocketResponseContract<SocketOrderOperationModel>
