package stubserver

// Stands for the create-account references of the app's GraphQL API, beside StubServer (which
// opens the accounts): the account types offered per platform (available_groupsets) and, for one
// type, the currencies, leverages and fixed rates a new account can take (OpenAccountReferences). A group id
// names its type, currency and server ("standard-usd-demo"), so openAccount can tell demo from real
// and a welcome account ("welcome-usd-real") from others.
internal object CreateAccountStandIn {
    private class GroupSet(val id: String, val platform: String, val name: String, val maxLeverage: Int, val minDeposit: Int, val welcome: Boolean = false)

    private val groupSets = listOf(
        GroupSet("standard", "mt5", "Standard", 1000, 10), GroupSet("pro", "mt5", "Pro", 500, 100),
        GroupSet("standard4", "mt4", "Standard", 1000, 10),
        // a welcome account comes with a bonus and opens with a code sent to the user's phone (StubServer checks it)
        GroupSet("welcome", "mt4", "Welcome", 500, 0, welcome = true),
    )
    private val leverages = listOf(100, 200, 500, 1000)
    private val currencies = listOf("USD" to 2, "EUR" to 1) // with their priority: the highest is offered first

    fun answer(op: String, v: Map<String, Any?>): Map<String, Any?>? = when (op) {
        "available_groupsets" -> mapOf("availableGroupsets" to groupSets.filter { v["platform"] == null || v["platform"] == it.platform }
            .mapIndexed { i, g -> mapOf("commission" to null, "commissionDescription" to null, "demoServerExist" to true, "description" to null,
                "hasCommission" to false, "hasDemo" to true, "highlightedAccount" to (i == 0), "id" to g.id, "labels" to if (i == 0) listOf("popular") else emptyList(),
                "limited" to false, "liveServerExist" to true, "maxLeverage" to "${g.maxLeverage}", "minDeposit" to "${g.minDeposit}", "name" to g.name,
                "platform" to g.platform, "popular" to (i == 0), "priority" to i, "terms" to null, "welcome" to g.welcome) })
        "OpenAccountReferences" -> groupSets.firstOrNull { it.id == v["groupSetId"] && it.platform == v["platform"] }?.let { g ->
            val server = if (v["accountType"] == "demo") "demo" else "real"
            mapOf("openAccountReferences" to mapOf("bonusSettings" to if (!g.welcome) emptyList<Any>() else listOf(
                mapOf("id" to "welcome-bonus", "kind" to "welcome", "name" to "Welcome bonus", "bonusRulesLink" to null, "amount" to 30)), "phoneNumber" to null,
                "leveragesByCurrency" to currencies.map { (code, priority) ->
                    val offered = leverages.filter { it <= g.maxLeverage }
                    mapOf("currency" to mapOf("groupSetId" to g.id, "id" to "${g.id}-$code", "currency" to code, "priority" to priority,
                        "groupId" to "${g.id}-${code.lowercase()}-$server"),
                        "leverages" to offered.map { mapOf("id" to "$it", "value" to "$it") },
                        // a demo balance above the threshold takes the leverage off the list
                        "leveragesWithThreshold" to offered.map { mapOf("id" to "$it", "value" to "$it", "threshold" to if (server == "demo") 500_000 / it else null) },
                        "investorPasswordAutoGenerationEnabled" to true, "leverageSelectionEnabled" to true,
                        "mainPasswordAutoGenerationEnabled" to false, "accountGroups" to fixedRates(g, code, server))
                }))
        }
        else -> null
    }

    /** A real Standard account may take a fixed conversion rate, as the form describes it: payments in rupiah at 100000 IDR to the dollar (label the rate, currency the payment's). */
    private fun fixedRates(g: GroupSet, currency: String, server: String) = if (server == "demo" || g.id != "standard") emptyList() else
        listOf(mapOf("id" to "${g.id}-${currency.lowercase()}-fixed", "label" to "100000", "currency" to "IDR", "types" to listOf("fixed_rate")))

    /** Whether the fixed-rate group belongs to the account group ("standard-eur-real" takes "standard-eur-fixed"). */
    fun isFixedRateOf(groupId: String, accountGroupId: String) = groupId.endsWith("-real") && accountGroupId == groupId.removeSuffix("-real") + "-fixed" &&
        groupId.startsWith("standard-")
}
