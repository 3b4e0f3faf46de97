/*
 * Provides a service factory whose create call hands the registry to RemoteConfigRegistrar, plus a
 * companion of stateless static helpers. The helpers null-check parameters before building a
 * navigation action and join values with StringBuilder. One supplies a single-provider iterator
 * and rethrows any failure as ServiceConfigurationError. Others map between ordinals and unit or
 * display-mode names in both directions. None of them share state, so they can be called in any
 * order.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument

import components.ServiceFactory
import components.ServiceRegistry

import java.util.Arrays
import java.util.ServiceConfigurationError

import kotlin.jvm.internal.Intrinsics

import app.graphql.BlockedUserNavigationAction

import servicesimpl.DefaultComponentProvider

import services.ComponentProvider

public class ComponentRegistrar : ServiceFactory {
  override fun create(registry: ServiceRegistry): Any? {
    return RemoteConfigRegistrar.a(registry)
  }

  public companion object {
    @JvmStatic
    public fun blockedUserAction(
      paramName: String,
      checked: BlockedUserArgument?,
      argument: BlockedUserArgument
    ): BlockedUserNavigationAction {
      // A null checked throws and reports paramName as the parameter name; checked is not used
      // after the check, and only argument goes into the action.
      Intrinsics.checkNotNullParameter(checked, paramName)
      return BlockedUserNavigationAction(argument)
    }

    @JvmStatic
    public fun concat(prefix: String, first: Int, middle: String?, second: Int): String {
      // StringBuilder writes a null String as the text "null", so ("a", 1, null, 2) gives
      // "a1null2".
      return StringBuilder(prefix).append(first).append(middle).append(second).toString()
    }

    @JvmStatic
    public fun appendTwo(builder: StringBuilder, first: String?, second: String?): String {
      // The text is appended to the caller's builder, so it stays there after the call returns;
      // null arguments append "null".
      builder.append(first)
      builder.append(second)
      return builder.toString()
    }

    @JvmStatic
    public fun appendListAndChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
      // The list is appended through its toString, so [1, 2] with ';' adds "[1, 2];".
      builder.append(list)
      builder.append(suffix)
      return builder.toString()
    }

    @JvmStatic
    public fun providers(): Iterator<ComponentProvider> {
      try {
        // The iterator yields exactly one DefaultComponentProvider.
        return Arrays.asList<ComponentProvider>(DefaultComponentProvider()).iterator()
      } catch (e: Throwable) {
        // Any throwable from building the provider is rethrown as ServiceConfigurationError, and
        // the original is kept as the cause.
        throw ServiceConfigurationError(e.message, e)
      }
    }

    @JvmStatic
    public fun throwNull(first: Int, second: Int, type: Class<*>?) {
      throw NullPointerException()
    }

    // Each name is checked against the value that follows it.
    @JvmStatic
    public fun checkParameters(
      name1: String,
      value1: String?,
      name2: String,
      value2: String?,
      name3: String,
      value3: String?,
      name4: String,
      value4: String?,
      name5: String,
      value5: String?
    ) {
      // The checks run in argument order, so when several values are null, the earliest one is the
      // one reported.
      Intrinsics.checkNotNullParameter(value1, name1)
      Intrinsics.checkNotNullParameter(value2, name2)
      Intrinsics.checkNotNullParameter(value3, name3)
      Intrinsics.checkNotNullParameter(value4, name4)
      Intrinsics.checkNotNullParameter(value5, name5)
    }

    // SVG length unit names by ordinal, starting at 1.
    @JvmStatic
    public fun unitName(ordinal: Int): String {
      // Zero and anything outside 1 to 9 return the four-letter string "null", not a null
      // reference.
      return when (ordinal) {
        1 -> "px"
        2 -> "em"
        3 -> "ex"
        4 -> "in"
        5 -> "cm"
        6 -> "mm"
        7 -> "pt"
        8 -> "pc"
        9 -> "percent"
        else -> "null"
      }
    }

    @JvmStatic
    public fun displayModeName(ordinal: Int): String {
      // Numbering also starts at 1 here, and unknown ordinals likewise give the string "null".
      return when (ordinal) {
        1 -> "EVERYWHERE"
        2 -> "ONLY_ON_MAIN_PAGE"
        3 -> "ONLY_ON_ACCOUNTS"
        4 -> "ONLY_ON_TRADE"
        5 -> "ONLY_ON_MARKETS"
        6 -> "NEVER"
        else -> "null"
      }
    }

    @JvmStatic
    public fun unitOrdinal(name: String?): Int {
      // A null name fails here with NullPointerException, while an unknown non-null name throws
      // IllegalArgumentException. For its nine names this inverts unitName, so "cm" gives 5 and
      // unitName(5) gives "cm".
      if (name == null) {
        throw NullPointerException("Name is null")
      }
      return when (name) {
        "px" -> 1
        "em" -> 2
        "ex" -> 3
        "in" -> 4
        "cm" -> 5
        "mm" -> 6
        "pt" -> 7
        "pc" -> 8
        "percent" -> 9
        else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit." + name)
      }
    }
  }
}
