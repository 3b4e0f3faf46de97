package mapper

import com.elredex.domain.model.socket.SocketErrorModel
import com.elredex.domain.model.socket.SocketErrorType

/** An error body of the trading socket as the app reports it (analytics, observers). */
fun SocketErrorModel.toSocketErrorType(): SocketErrorType =
    SocketErrorType.ErrorWithoutLocalization("socket_error_$code", code, errorMessage.orEmpty())

/** The same mapping, as the transactions service names it. */
fun socketErrorTypeOf(model: SocketErrorModel): SocketErrorType = model.toSocketErrorType()
