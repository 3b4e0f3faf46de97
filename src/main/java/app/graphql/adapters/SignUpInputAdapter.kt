package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery
import app.mapping.ServiceMapper
import app.trading.input.RegistrationTraderInput
import graphql.adapter.BrandLicenseInputAdapter
import app.trading.input.adapter.PlatformTypeAdapter
import graphql.adapter.SocialAuthInputAdapter
import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import e4.v_2
import i4.d_2
import i4.e_2

/**
 * Serializes RegistrationTraderInput for sending only; reading it is not supported.
 */
object SignUpInputAdapter: a_2<RegistrationTraderInput> {
    /**
     * This always throws, since an input type must never appear in a response.
     */
    override fun a(
    reader: d_2,
    customScalarAdapters: h_2
  ): RegistrationTraderInput =
    throw ServiceMapper.illegalState("reader", reader, "customScalarAdapters", customScalarAdapters, "Input type used in output position")

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: RegistrationTraderInput
  ) {
    // Each optional field is written only when it is a v_2.b_2. Otherwise both the key and the
    // value are omitted.
    if (value.clientMutationId is v_2.b_2) {
      writer.I0("clientMutationId")
      c_2.e(c_2.i).b(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.sessionType is v_2.b_2) {
      writer.I0("sessionType")
      c_2.e(c_2.b(PlatformTypeAdapter)).b(writer, customScalarAdapters, value.sessionType)
    }
    // agreement, country, email and password have no check and are always written.
    writer.I0("agreement")
    c_2.f.b(writer, customScalarAdapters, value.agreement)
    writer.I0("country")
    c_2.a.b(writer, customScalarAdapters, value.country)
    writer.I0("email")
    c_2.a.b(writer, customScalarAdapters, value.email)
    writer.I0("password")
    c_2.a.b(writer, customScalarAdapters, value.password)
    if (value.networkParams is v_2.b_2) {
      writer.I0("networkParams")
      c_2.e(c_2.b(c_2.d(SocialAuthInputAdapter))).b(writer, customScalarAdapters, value.networkParams)
    }
    if (value.licenseParams is v_2.b_2) {
      writer.I0("licenseParams")
      c_2.e(c_2.b(c_2.d(BrandLicenseInputAdapter))).b(writer, customScalarAdapters, value.licenseParams)
    }
    if (value.clientIdentifier is v_2.b_2) {
      writer.I0("clientIdentifier")
      c_2.e(c_2.i).b(writer, customScalarAdapters, value.clientIdentifier)
    }
    if (value.referrerPartnerCode is v_2.b_2) {
      writer.I0("referrerPartnerCode")
      c_2.e(c_2.i).b(writer, customScalarAdapters, value.referrerPartnerCode)
    }
    if (value.marketReferrerPartnerCode is v_2.b_2) {
      writer.I0("marketReferrerPartnerCode")
      c_2.e(c_2.i).b(writer, customScalarAdapters, value.marketReferrerPartnerCode)
    }
    if (value.appsflyerId is v_2.b_2) {
      writer.I0("appsflyerId")
      c_2.e(c_2.i).b(writer, customScalarAdapters, value.appsflyerId)
    }
  }

  /**
   * Writes the cursor arguments of MarketsNewsConnectionQuery. before and last are always written,
   * and currency only when it is a v_2.b_2.
   */
  fun writeCursorArgs(writer: e_2, customScalarAdapters: h_2, value: MarketsNewsConnectionQuery) {
    writer.I0("before")
    c_2.a.b(writer, customScalarAdapters, value.before)
    writer.I0("last")
    c_2.b.b(writer, customScalarAdapters, value.last)
    if (value.currency is v_2.b_2) {
      writer.I0("currency")
      c_2.e(c_2.b(q_2(c_2.a))).b(writer, customScalarAdapters, value.currency)
    }
  }
}
