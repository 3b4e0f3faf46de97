/*
 * Converts one account object between Apollo's streaming JSON form and AccountRemoteFragment,
 * field by field. fromJson collects each recognised key into its own nullable local, then builds
 * the fragment once the object's keys run out, so required fields are checked only at the end.
 * toJson writes the same keys back in the fixed order of fieldNames. Nested account groups and
 * leverage entries go to AccountGroupAdapter and ThresholdAdapter, each wrapped with obj() so that
 * those adapters read and write the fields of an inner object.
 */
package account.remote

import app.trading.input.AccountStatusCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AccountAdapter : Adapter<AccountRemoteFragment> {
  /**
   * The position of each name is the number of its branch in fromJson. Inserting or reordering a
   * name here without renumbering those branches would store values in the wrong fields; for
   * example, "statusOnMt" sits at index 16 and is the only key decoded by hand.
   */
  public val fieldNames: List<String> = listOf(
    "id",
    "accountNumber",
    "accountType",
    "archived",
    "balance",
    "currency",
    "equity",
    "externalTransferable",
    "margin",
    "freeMargin",
    "isFavorite",
    "leverage",
    "platform",
    "registrationTime",
    "server",
    "serverType",
    "statusOnMt",
    "swapFree",
    "tradable",
    "transferable",
    "isWallet",
    "depositable",
    "withdrawable",
    "unreliableData",
    "isWelcome",
    "accountGroup",
    "__typename",
    "availableLeverages",
    "marginLevel",
    "profitAndLoss",
    "openedPositionsAmount",
    "accountMtGroupName",
  )

  /**
   * Reads the fields of an object the caller has already opened. Key order in the JSON does not
   * matter, and if a key repeats, its later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountRemoteFragment {
    // Every local starts at null, so after the loop a null shows the key never arrived, or, for
    // the nullable fields, arrived as JSON null.
    var _id: String? = null
    var _accountNumber: String? = null
    var _accountType: String? = null
    var _archived: Boolean? = null
    var _balance: Double? = null
    var _currency: String? = null
    var _equity: Double? = null
    var _externalTransferable: Boolean? = null
    var _margin: Double? = null
    var _freeMargin: Double? = null
    var _isFavorite: Boolean? = null
    var _leverage: String? = null
    var _platform: String? = null
    var _registrationTime: Any? = null
    var _server: String? = null
    var _serverType: String? = null
    var _statusOnMt: AccountStatusCode? = null
    var _swapFree: Boolean? = null
    var _tradable: Boolean? = null
    var _transferable: Boolean? = null
    var _isWallet: Boolean? = null
    var _depositable: Boolean? = null
    var _withdrawable: Boolean? = null
    var _unreliableData: Boolean? = null
    var _isWelcome: Boolean? = null
    var _accountGroup: AccountRemoteFragment.AccountGroup? = null
    var __typename: String? = null
    var _availableLeverages: ArrayList<AccountRemoteFragment.AvailableLeverage>? = null
    var _marginLevel: Double? = null
    var _profitAndLoss: Double? = null
    var _openedPositionsAmount: Int? = null
    var _accountMtGroupName: String? = null
    // The loop ends only when selectName yields a value outside 0 to 31, which the else branch
    // turns into a break.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _accountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _accountType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _archived = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // balance uses the non-null DoubleAdapter, while equity and the other money figures below
        // use NullableDoubleAdapter and may be null.
        4 -> _balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _equity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> _externalTransferable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _margin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _freeMargin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _isFavorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> _leverage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _platform = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps whatever JSON value is present without converting it; a JSON null here
        // still fails later at the !! in the constructor call.
        13 -> _registrationTime = AnyAdapter.fromJson(reader, customScalarAdapters)
        14 -> _server = StringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _serverType = StringAdapter.fromJson(reader, customScalarAdapters)
        16 -> {
          // The !! makes a JSON null for statusOnMt throw here, before the UNKNOWN__ fallback
          // below is ever reached.
          val rawValue = reader.nextString()!!
          // Raw values without a matching constant fall back to UNKNOWN__
          _statusOnMt =
              AccountStatusCode.values().firstOrNull { it.rawValue == rawValue } ?:
              AccountStatusCode.UNKNOWN__
        }
        17 -> _swapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _tradable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> _transferable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> _isWallet = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> _depositable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> _withdrawable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> _unreliableData = BooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> _isWelcome = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the other nested values, this field may be absent or JSON null. nullable() lets
        // null through, and obj() brackets AccountGroupAdapter with the inner object's start and
        // end.
        25 -> _accountGroup = AccountGroupAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        26 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        27 -> {
          // One element adapter serves the whole array. An empty JSON array yields an empty,
          // non-null list, while a JSON null in place of the array makes beginArray throw.
          val tmpArray0 = ThresholdAdapter.obj()
          reader.beginArray()
          val tmpList0 = arrayListOf<AccountRemoteFragment.AvailableLeverage>()
          while (reader.hasNext()) {
            val result0 = tmpArray0.fromJson(reader, customScalarAdapters)
            tmpList0.add(result0)
          }
          reader.endArray()
          _availableLeverages = tmpList0
        }
        28 -> _marginLevel = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        29 -> _profitAndLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        30 -> _openedPositionsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
        31 -> _accountMtGroupName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fields marked !! throw NullPointerException when their key was missing or null; for example,
    // a response without accountMtGroupName fails here even if all other keys parsed. Only equity,
    // margin, freeMargin, leverage, accountGroup, marginLevel and profitAndLoss may stay null.
    return AccountRemoteFragment(
      id = _id!!,
      accountNumber = _accountNumber!!,
      accountType = _accountType!!,
      archived = _archived!!,
      balance = _balance!!,
      currency = _currency!!,
      equity = _equity,
      externalTransferable = _externalTransferable!!,
      margin = _margin,
      freeMargin = _freeMargin,
      isFavorite = _isFavorite!!,
      leverage = _leverage,
      platform = _platform!!,
      registrationTime = _registrationTime!!,
      server = _server!!,
      serverType = _serverType!!,
      statusOnMt = _statusOnMt!!,
      swapFree = _swapFree!!,
      tradable = _tradable!!,
      transferable = _transferable!!,
      isWallet = _isWallet!!,
      depositable = _depositable!!,
      withdrawable = _withdrawable!!,
      unreliableData = _unreliableData!!,
      isWelcome = _isWelcome!!,
      accountGroup = _accountGroup,
      __typename = __typename!!,
      availableLeverages = _availableLeverages!!,
      marginLevel = _marginLevel,
      profitAndLoss = _profitAndLoss,
      openedPositionsAmount = _openedPositionsAmount!!,
      accountMtGroupName = _accountMtGroupName!!,
    )
  }

  /**
   * Writes all 32 keys in fieldNames order into an object the caller has opened. Nullable fields
   * are written as explicit JSON nulls rather than left out, so fromJson on this output sees every
   * key.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountRemoteFragment,
  ) {
    // The key names are repeated here as literals rather than taken from fieldNames, so a renamed
    // key must be changed in both places.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("accountNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
    writer.name("accountType")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.name("archived")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.archived)
    writer.name("balance")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("equity")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.equity)
    writer.name("externalTransferable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.externalTransferable)
    writer.name("margin")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.margin)
    writer.name("freeMargin")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.freeMargin)
    writer.name("isFavorite")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
    writer.name("leverage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.leverage)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("registrationTime")
    AnyAdapter.toJson(writer, customScalarAdapters, value.registrationTime)
    writer.name("server")
    StringAdapter.toJson(writer, customScalarAdapters, value.server)
    writer.name("serverType")
    StringAdapter.toJson(writer, customScalarAdapters, value.serverType)
    writer.name("statusOnMt")
    // The enum is written as its rawValue string. A status that was read as UNKNOWN__ is written
    // as that constant's rawValue, so the original unmatched string is not reproduced.
    writer.value(value.statusOnMt.rawValue)
    writer.name("swapFree")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.swapFree)
    writer.name("tradable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.tradable)
    writer.name("transferable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.transferable)
    writer.name("isWallet")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWallet)
    writer.name("depositable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.depositable)
    writer.name("withdrawable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withdrawable)
    writer.name("unreliableData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.unreliableData)
    writer.name("isWelcome")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWelcome)
    writer.name("accountGroup")
    AccountGroupAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountGroup)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("availableLeverages")
    // Each list element goes through the same obj()-wrapped ThresholdAdapter used when reading,
    // inside an array that is written even when the list is empty.
    val tmpArray0 = ThresholdAdapter.obj()
    writer.beginArray()
    value.availableLeverages.forEach {
      tmpArray0.toJson(writer, customScalarAdapters, it)
    }
    writer.endArray()
    writer.name("marginLevel")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginLevel)
    writer.name("profitAndLoss")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profitAndLoss)
    writer.name("openedPositionsAmount")
    IntAdapter.toJson(writer, customScalarAdapters, value.openedPositionsAmount)
    writer.name("accountMtGroupName")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountMtGroupName)
  }
}
