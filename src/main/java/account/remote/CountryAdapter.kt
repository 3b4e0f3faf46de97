package account.remote

import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CountryAdapter: a_2<UserFragment.Country> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: d_2, customScalarAdapters: h_2): UserFragment.Country {
    var typename: String? = null
    while (true) {
      // Only result 0 stores a value, and a repeat overwrites it; any other result ends the loop.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> typename = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.h0()
    // Reads from the same reader only after the loop and h0, so this order must stay.
    val countryFragment = CountryFragmentAdapter.fromJson(reader, customScalarAdapters)

    return UserFragment.Country(
      __typename = typename!!,
      countryFragment = countryFragment
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, `value`: UserFragment.Country) {
    writer.I0("__typename")
    c_2.a.b(writer, customScalarAdapters, value.__typename)
    // Reads the fragment adapter's field names; the value is not used.
    CountryFragmentAdapter.fieldNames
    CountryFragmentAdapter.toJson(writer, customScalarAdapters, value.countryFragment)
  }
}
