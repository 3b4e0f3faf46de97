package account.remote

import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object GoogleOauth2Adapter: a_2<UserFragment.GoogleOauth2> {
  val RESPONSE_NAMES = listOf("isLinked")

  /**
   * If f0 never returns 0, isLinked stays null and isLinked!! throws instead of returning a
   * default value.
   */
  override fun a(reader: d_2, customScalarAdapters: h_2) : UserFragment.GoogleOauth2 {
    var isLinked: Boolean? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> isLinked = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserFragment.GoogleOauth2(
      isLinked = isLinked!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, `value`:
      UserFragment.GoogleOauth2) {
    writer.I0("isLinked")
    c_2.f.b(writer, customScalarAdapters, value.isLinked)
  }
}
