/*
 * Keeps an in-memory list of restrictive rules, loaded from the restrictive data setting in the
 * Facebook SDK's fetched app settings, and answers which rule type applies to a given event
 * parameter. loadRules must run first: it parses the JSON and refills the rule list and the set of
 * event names, which getMatchedRuleType then scans. Both methods go through CrashShieldHandler, so
 * once the object is marked as crashing they return early, and errors are passed to the handler
 * instead of being thrown.
 */
package app.rules

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveRuleCache {
    private val TAG = RestrictiveRuleCache::class.java.canonicalName
    var enabled: Boolean = false

    /** Restrictive rules matched against event parameters  */
    private val rules = ArrayList<Rule>()

    /** Event names whose rule carries "process_event_name"  */
    private val processEventNames = CopyOnWriteArraySet<String>()

    /**
     * Returns the value stored under paramName in the first rule that is named eventName and
     * contains paramName, or null when nothing matches or reading fails. E.g. with rules
     * {purchase: {email: "1"}}, ("purchase", "email") gives "1" and ("purchase", "phone") gives
     * null.
     */
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            try {
                // Iterates over a copy so the loop does not walk the live list while loadRules may
                // clear and refill it.
                for (rule in ArrayList(rules)) {
                    if (rule != null && eventName == rule.name) {
                        for (param in rule.params.keys) {
                            if (paramName == param) {
                                return rule.params[param]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logError(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        return null
    }

    /**
     * Replaces the cached rules from the app settings, but returns without touching the old rules
     * when no settings are available for this app ID or the setting is null or empty.
     */
    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val appID: String = FacebookSdk.getApplicationId()
            val fetchedSettings: FetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            val rawRuleJsonString = fetchedSettings.restrictiveDataSetting
            if (rawRuleJsonString .isNullOrEmpty()) {
                return
            }
            // Parsing happens before the clears, so a malformed JSON string throws here and the
            // previous rules stay in place.
            val ruleJSONObject = JSONObject(rawRuleJsonString)
            rules.clear()
            processEventNames.clear()
            for (key in ruleJSONObject.keys()) {
                // getJSONObject throws when a key's value is not a JSON object; by then the lists
                // have been cleared, so the load ends with only the rules added before that key.
                val value = ruleJSONObject.getJSONObject(key)
                if (value != null) {
                    val params = value.optJSONObject("restrictive_param")
                    val rule = Rule(key, HashMap<String, String>())
                    // A rule enters the list only when it has a restrictive_param object, yet its
                    // name can still be recorded in processEventNames below without one.
                    if (params != null) {
                        rule.params = Utility.convertJSONObjectToStringMap(params)
                        rules.add(rule)
                    }
                    // Only the presence of the key is checked, not its value.
                    if (value.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * params is a var so loadRules can swap the empty placeholder map for the converted one after
     * the rule is built.
     */
    private class Rule(val name: String, var params: Map<String, String>)
}
