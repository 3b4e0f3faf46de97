package app.trading.input

import com.apollographql.apollo3.api.CustomScalarType

/** The GraphQL `Document` scalar (an uploaded file), as ContactRequestInputAdapter looks it up. */
object DocumentScalar {
    val type: CustomScalarType = CustomScalarType("Document", "com.apollographql.apollo3.api.Upload")
}
