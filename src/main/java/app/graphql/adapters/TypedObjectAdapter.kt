package app.graphql.adapters

import app.graphql.SignInUserByOfflineHashMutation
import account.remote.UserInfoAdapter
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object TypedObjectAdapter :
  a_2<SignInUserByOfflineHashMutation.User> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(
    reader: d_2,
    customScalarAdapters: h_2
  ): SignInUserByOfflineHashMutation.User {
    var typename: String? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> typename = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rest of the object is handed to UserInfoAdapter after the loop above has consumed
    // __typename.
    reader.h0()
    val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)
    // This `!!` runs only after the fragment has been parsed, so a missing __typename throws after
    // UserInfoAdapter has already read.
    val typenameRead = typename!!
    return SignInUserByOfflineHashMutation.User(
      userFragment = userFragment,
      typename = typenameRead
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: SignInUserByOfflineHashMutation.User
  ) {
    writer.I0("__typename")
    c_2.a.b(writer, customScalarAdapters, value.typename)
    // The fragment's fields follow __typename in the written object.
    UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)
  }
}
