package account.remote

import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object FacebookAdapter: a_2<UserFragment.Facebook> {
  val RESPONSE_NAMES = listOf("isLinked")

  /**
   * A missing isLinked is not read as false: isLinked!! throws when f0 never returned 0.
   */
  override fun a(reader: d_2, customScalarAdapters: h_2): UserFragment.Facebook {
    var isLinked: Boolean? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> isLinked = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserFragment.Facebook(
      isLinked = isLinked!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, `value`: UserFragment.Facebook) {
    writer.I0("isLinked")
    c_2.f.b(writer, customScalarAdapters, value.isLinked)
  }
}
