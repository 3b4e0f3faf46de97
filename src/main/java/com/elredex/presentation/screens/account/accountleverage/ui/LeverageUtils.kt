/*
 * Groups stateless helpers in a singleton object. They accept only the values 1 to 4, build a
 * null-checked navigation action and concatenate strings. They also build a one-entry map from
 * class to provider, start a JsonWriter before returning a list iterator, and put four entries
 * into a caller's map.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import com.elredex.presentation.screens.spa.ui.model.SpaArgument

import json.JsonWriter

import kotlin.jvm.internal.Intrinsics

import app.graphql.SpaNavigationAction

import providers.ValueProvider

public object LeverageUtils {
  // Only the values 1 to 4 are accepted.
  @JvmStatic
  public fun requireKnown(value: Int): Int {
    return when (value) {
      1 -> 1
      2 -> 2
      3 -> 3
      4 -> 4
      else -> throw NullPointerException()
    }
  }

  @JvmStatic
  public fun spaAction(paramName: String, checked: SpaArgument?, argument: SpaArgument): SpaNavigationAction {
    // A null checked throws and names paramName; only argument is passed to the action.
    Intrinsics.checkNotNullParameter(checked, paramName)
    return SpaNavigationAction(argument)
  }

  @JvmStatic
  public fun concat(prefix: String, value: Int): String {
    return StringBuilder(prefix).append(value).toString()
  }

  @JvmStatic
  public fun providerMap(type: Class<*>, provider: ValueProvider): HashMap<Class<*>, ValueProvider> {
    val map = HashMap<Class<*>, ValueProvider>()
    // A new map is made on each call and holds just this one pair.
    map.put(type, provider)
    return map
  }

  @JvmStatic
  public fun startAndIterate(paramName: String, list: List<*>?, writer: JsonWriter): Iterator<*> {
    // The null check runs before writer.start(), so a null list throws without starting the
    // writer.
    Intrinsics.checkNotNullParameter(list, paramName)
    writer.start()
    return list!!.iterator()
  }

  @JvmStatic
  public fun putEntries(
    value1: Int,
    map: HashMap<String, Int>,
    key1: String,
    value2: Int,
    key2: String,
    value3: Int,
    key3: String,
    value4: Int,
    key4: String
  ) {
    // Entries are put in order, so a repeated key keeps the later value; with key1 equal to key4,
    // value4 remains.
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
  }
}
