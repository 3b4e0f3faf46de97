package app.graphql

import app.graphql.adapters.SignoutUserAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

/**
 * Has no variables and no state.
 */
class SignoutUserMutation : r_2<SignoutUserMutation.Data> {
  override fun a(): t_2<Data> = c_2.d(SignoutUserAdapter)

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2) {
  }

  override fun c(): String = "6406dbdfcebdbdc7b850908115b73a57319e76412aebc4a8ec0c1f66d402d8e3"

  override fun d(): String =
    "mutation signoutUser { signoutUser { result } }"

  override fun name(): String = "signoutUser"

  /**
   * With no fields, any two instances are equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      SignoutUserMutation::class

  override fun hashCode(): Int = SignoutUserMutation::class.hashCode()

  data class Data(
    val signoutUser: SignoutUser?,
  ) : u_2.a_2

  data class SignoutUser(
    val result: Boolean,
  )
}
