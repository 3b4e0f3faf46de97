/*
 * Apollo mutation that signs the current user out. It sends no variables, and SignoutUserAdapter
 * decodes the reply into Data with a nullable signoutUser holding one result flag.
 */
package app.graphql

import app.graphql.adapters.SignoutUserAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

class SignoutUserMutation : Mutation<SignoutUserMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = SignoutUserAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun id(): String = "6406dbdfcebdbdc7b850908115b73a57319e76412aebc4a8ec0c1f66d402d8e3"

  override fun document(): String =
    "mutation signoutUser { signoutUser { result } }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


  override fun name(): String = "signoutUser"

  /**
   * With no fields, every instance equals every other one. hashCode returns the class hash, so
   * equal instances always share a hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      SignoutUserMutation::class

  override fun hashCode(): Int = SignoutUserMutation::class.hashCode()

  data class Data(
    val signoutUser: SignoutUser?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class SignoutUser(
    val result: Boolean,
  )
}
