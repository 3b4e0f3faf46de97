/*
 * Binds a fixed loading placeholder of five position rows, each with seven skeleton views for
 * icon, symbol name, current price, price vector, profit, SL and TP. There is no inflate here: the
 * caller inflates the layout elsewhere and passes its root to bind. bind checks five row
 * containers and then all 35 skeletons by id, stopping at the first one missing. The result is an
 * immutable holder whose public fields reach each placeholder directly, while getRoot gives the
 * whole ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

import androidx.viewbinding.ViewBinding;

public final class PositionsSkeletonBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to ConstraintLayout there.
   */
  public final ConstraintLayout root;

  /**
   * Row Five's fields come first because members are ordered by name (Five, Four, One, Three,
   * Two), not by row number; within a row the order is Icon, PriceNow, PriceVector, Profit, SL,
   * SymbolName, TP.
   */
  public final SkeletonView skeletonPositionFiveIcon;

  public final SkeletonView skeletonPositionFivePriceNow;

  /**
   * PriceVector sits between PriceNow and Profit only because of the name sorting; field order
   * says nothing about on-screen placement.
   */
  public final SkeletonView skeletonPositionFivePriceVector;

  public final SkeletonView skeletonPositionFiveProfit;

  /**
   * SL and TP are split by SymbolName under the name ordering; adding a skeleton to each row would
   * need a field, a constructor parameter, an assignment and a lookup, each placed in the same
   * order.
   */
  public final SkeletonView skeletonPositionFiveSL;

  public final SkeletonView skeletonPositionFiveSymbolName;

  public final SkeletonView skeletonPositionFiveTP;

  /**
   * Row Four's seven skeletons use the same within-row order as every other row.
   */
  public final SkeletonView skeletonPositionFourIcon;

  public final SkeletonView skeletonPositionFourPriceNow;

  public final SkeletonView skeletonPositionFourPriceVector;

  public final SkeletonView skeletonPositionFourProfit;

  public final SkeletonView skeletonPositionFourSL;

  public final SkeletonView skeletonPositionFourSymbolName;

  public final SkeletonView skeletonPositionFourTP;

  /**
   * Row One follows Four under the name ordering, so its fields sit in the middle of the list, not
   * at its start.
   */
  public final SkeletonView skeletonPositionOneIcon;

  public final SkeletonView skeletonPositionOnePriceNow;

  public final SkeletonView skeletonPositionOnePriceVector;

  public final SkeletonView skeletonPositionOneProfit;

  public final SkeletonView skeletonPositionOneSL;

  public final SkeletonView skeletonPositionOneSymbolName;

  public final SkeletonView skeletonPositionOneTP;

  /**
   * Row Three's skeletons, fourth in name order.
   */
  public final SkeletonView skeletonPositionThreeIcon;

  public final SkeletonView skeletonPositionThreePriceNow;

  public final SkeletonView skeletonPositionThreePriceVector;

  public final SkeletonView skeletonPositionThreeProfit;

  public final SkeletonView skeletonPositionThreeSL;

  public final SkeletonView skeletonPositionThreeSymbolName;

  public final SkeletonView skeletonPositionThreeTP;

  /**
   * Row Two's skeletons close the list, since Two sorts last by name.
   */
  public final SkeletonView skeletonPositionTwoIcon;

  public final SkeletonView skeletonPositionTwoPriceNow;

  public final SkeletonView skeletonPositionTwoPriceVector;

  public final SkeletonView skeletonPositionTwoProfit;

  public final SkeletonView skeletonPositionTwoSL;

  public final SkeletonView skeletonPositionTwoSymbolName;

  public final SkeletonView skeletonPositionTwoTP;

  /**
   * Takes 35 SkeletonView arguments after root, in the same name order as the fields. Every
   * parameter has the same type, so swapping two arguments still compiles and binds a placeholder
   * to the wrong field; each call must keep this order exactly.
   */
  public PositionsSkeletonBinding(ConstraintLayout root,
      SkeletonView skeletonPositionFiveIcon,
      SkeletonView skeletonPositionFivePriceNow,
      SkeletonView skeletonPositionFivePriceVector,
      SkeletonView skeletonPositionFiveProfit, SkeletonView skeletonPositionFiveSL,
      SkeletonView skeletonPositionFiveSymbolName,
      SkeletonView skeletonPositionFiveTP,
      SkeletonView skeletonPositionFourIcon,
      SkeletonView skeletonPositionFourPriceNow,
      SkeletonView skeletonPositionFourPriceVector,
      SkeletonView skeletonPositionFourProfit,
      SkeletonView skeletonPositionFourSL,
      SkeletonView skeletonPositionFourSymbolName,
      SkeletonView skeletonPositionFourTP, SkeletonView skeletonPositionOneIcon,
      SkeletonView skeletonPositionOnePriceNow,
      SkeletonView skeletonPositionOnePriceVector,
      SkeletonView skeletonPositionOneProfit, SkeletonView skeletonPositionOneSL,
      SkeletonView skeletonPositionOneSymbolName,
      SkeletonView skeletonPositionOneTP,
      SkeletonView skeletonPositionThreeIcon,
      SkeletonView skeletonPositionThreePriceNow,
      SkeletonView skeletonPositionThreePriceVector,
      SkeletonView skeletonPositionThreeProfit,
      SkeletonView skeletonPositionThreeSL,
      SkeletonView skeletonPositionThreeSymbolName,
      SkeletonView skeletonPositionThreeTP,
      SkeletonView skeletonPositionTwoIcon,
      SkeletonView skeletonPositionTwoPriceNow,
      SkeletonView skeletonPositionTwoPriceVector,
      SkeletonView skeletonPositionTwoProfit, SkeletonView skeletonPositionTwoSL,
      SkeletonView skeletonPositionTwoSymbolName,
      SkeletonView skeletonPositionTwoTP) {
    // The assignments do no checks; a null argument is stored as is, and bind never passes one.
    this.root = root;
    this.skeletonPositionFiveIcon = skeletonPositionFiveIcon;
    this.skeletonPositionFivePriceNow = skeletonPositionFivePriceNow;
    this.skeletonPositionFivePriceVector = skeletonPositionFivePriceVector;
    this.skeletonPositionFiveProfit = skeletonPositionFiveProfit;
    this.skeletonPositionFiveSL = skeletonPositionFiveSL;
    this.skeletonPositionFiveSymbolName = skeletonPositionFiveSymbolName;
    this.skeletonPositionFiveTP = skeletonPositionFiveTP;
    this.skeletonPositionFourIcon = skeletonPositionFourIcon;
    this.skeletonPositionFourPriceNow = skeletonPositionFourPriceNow;
    this.skeletonPositionFourPriceVector = skeletonPositionFourPriceVector;
    this.skeletonPositionFourProfit = skeletonPositionFourProfit;
    this.skeletonPositionFourSL = skeletonPositionFourSL;
    this.skeletonPositionFourSymbolName = skeletonPositionFourSymbolName;
    this.skeletonPositionFourTP = skeletonPositionFourTP;
    // The assignments follow the parameter list, so row One's fields are set after row Four's.
    this.skeletonPositionOneIcon = skeletonPositionOneIcon;
    this.skeletonPositionOnePriceNow = skeletonPositionOnePriceNow;
    this.skeletonPositionOnePriceVector = skeletonPositionOnePriceVector;
    this.skeletonPositionOneProfit = skeletonPositionOneProfit;
    this.skeletonPositionOneSL = skeletonPositionOneSL;
    this.skeletonPositionOneSymbolName = skeletonPositionOneSymbolName;
    this.skeletonPositionOneTP = skeletonPositionOneTP;
    this.skeletonPositionThreeIcon = skeletonPositionThreeIcon;
    this.skeletonPositionThreePriceNow = skeletonPositionThreePriceNow;
    this.skeletonPositionThreePriceVector = skeletonPositionThreePriceVector;
    this.skeletonPositionThreeProfit = skeletonPositionThreeProfit;
    this.skeletonPositionThreeSL = skeletonPositionThreeSL;
    this.skeletonPositionThreeSymbolName = skeletonPositionThreeSymbolName;
    this.skeletonPositionThreeTP = skeletonPositionThreeTP;
    this.skeletonPositionTwoIcon = skeletonPositionTwoIcon;
    this.skeletonPositionTwoPriceNow = skeletonPositionTwoPriceNow;
    this.skeletonPositionTwoPriceVector = skeletonPositionTwoPriceVector;
    this.skeletonPositionTwoProfit = skeletonPositionTwoProfit;
    this.skeletonPositionTwoSL = skeletonPositionTwoSL;
    this.skeletonPositionTwoSymbolName = skeletonPositionTwoSymbolName;
    this.skeletonPositionTwoTP = skeletonPositionTwoTP;
  }

  /**
   * Returns root typed as View, as ViewBinding requires.
   */
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Takes the root of the inflated skeleton layout; findChildViewById searches only below it, so
   * the root is never matched by an id lookup and is bound by a cast instead.
   */
  public static PositionsSkeletonBinding bind(View rootView) {
    // One variable serves all 40 lookups, and each lookup overwrites it just before its search.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // The five row containers are checked before any skeleton, so a layout missing a whole row
      // reports its container id, e.g. R.id.clFifthPosition, instead of that row's first skeleton.
      id = R.id.clFifthPosition;
      // findChildViewById returns null when nothing below rootView has this id, and that null is
      // the condition every block tests.
      ConstraintLayout clFifthPosition = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clFifthPosition == null) {
        break missingId;
      }

      // The containers are also in name order: Fifth, First, Fourth, Second, Third. If both First
      // and Third are absent, First is reported because it is checked earlier.
      id = R.id.clFirstPosition;
      ConstraintLayout clFirstPosition = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clFirstPosition == null) {
        break missingId;
      }

      id = R.id.clFourthPosition;
      ConstraintLayout clFourthPosition = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clFourthPosition == null) {
        break missingId;
      }

      id = R.id.clSecondPosition;
      ConstraintLayout clSecondPosition = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSecondPosition == null) {
        break missingId;
      }

      // clThirdPosition is the last container check; once it passes, any later failure names a
      // skeleton id rather than a row.
      id = R.id.clThirdPosition;
      ConstraintLayout clThirdPosition = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clThirdPosition == null) {
        break missingId;
      }

      // Skeleton lookups start with row Five and follow the field order; each cast throws
      // ClassCastException if the id belongs to a view that is not a SkeletonView.
      id = R.id.skeletonPositionFiveIcon;
      SkeletonView skeletonPositionFiveIcon = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFiveIcon == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFivePriceNow;
      SkeletonView skeletonPositionFivePriceNow = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFivePriceNow == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFivePriceVector;
      SkeletonView skeletonPositionFivePriceVector = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFivePriceVector == null) {
        break missingId;
      }

      // A break from any of these blocks jumps past the return straight to the throw below, so a
      // partly filled binding is never built.
      id = R.id.skeletonPositionFiveProfit;
      SkeletonView skeletonPositionFiveProfit = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFiveProfit == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFiveSL;
      SkeletonView skeletonPositionFiveSL = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFiveSL == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFiveSymbolName;
      SkeletonView skeletonPositionFiveSymbolName = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFiveSymbolName == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFiveTP;
      SkeletonView skeletonPositionFiveTP = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFiveTP == null) {
        break missingId;
      }

      // Row Four runs seven lookups with the same suffixes as row Five.
      id = R.id.skeletonPositionFourIcon;
      SkeletonView skeletonPositionFourIcon = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourIcon == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFourPriceNow;
      SkeletonView skeletonPositionFourPriceNow = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourPriceNow == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFourPriceVector;
      SkeletonView skeletonPositionFourPriceVector = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourPriceVector == null) {
        break missingId;
      }

      // Profit is checked before SL in each row; if both are missing in row Four, id ends as
      // R.id.skeletonPositionFourProfit.
      id = R.id.skeletonPositionFourProfit;
      SkeletonView skeletonPositionFourProfit = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourProfit == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFourSL;
      SkeletonView skeletonPositionFourSL = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourSL == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFourSymbolName;
      SkeletonView skeletonPositionFourSymbolName = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourSymbolName == null) {
        break missingId;
      }

      id = R.id.skeletonPositionFourTP;
      SkeletonView skeletonPositionFourTP = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionFourTP == null) {
        break missingId;
      }

      // Row One's checks come third. For example, if only skeletonPositionOneSL is missing, the 5
      // containers and 18 earlier skeletons pass and id ends as R.id.skeletonPositionOneSL.
      id = R.id.skeletonPositionOneIcon;
      SkeletonView skeletonPositionOneIcon = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOneIcon == null) {
        break missingId;
      }

      id = R.id.skeletonPositionOnePriceNow;
      SkeletonView skeletonPositionOnePriceNow = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOnePriceNow == null) {
        break missingId;
      }

      id = R.id.skeletonPositionOnePriceVector;
      SkeletonView skeletonPositionOnePriceVector = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOnePriceVector == null) {
        break missingId;
      }

      id = R.id.skeletonPositionOneProfit;
      SkeletonView skeletonPositionOneProfit = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOneProfit == null) {
        break missingId;
      }

      id = R.id.skeletonPositionOneSL;
      SkeletonView skeletonPositionOneSL = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOneSL == null) {
        break missingId;
      }

      // SymbolName is checked between SL and TP in every row, so a row lacking both its symbol
      // name and its TP reports SymbolName.
      id = R.id.skeletonPositionOneSymbolName;
      SkeletonView skeletonPositionOneSymbolName = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOneSymbolName == null) {
        break missingId;
      }

      id = R.id.skeletonPositionOneTP;
      SkeletonView skeletonPositionOneTP = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionOneTP == null) {
        break missingId;
      }

      // A missing view among row Three's checks means rows Five, Four and One were all found.
      id = R.id.skeletonPositionThreeIcon;
      SkeletonView skeletonPositionThreeIcon = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreeIcon == null) {
        break missingId;
      }

      id = R.id.skeletonPositionThreePriceNow;
      SkeletonView skeletonPositionThreePriceNow = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreePriceNow == null) {
        break missingId;
      }

      id = R.id.skeletonPositionThreePriceVector;
      SkeletonView skeletonPositionThreePriceVector = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreePriceVector == null) {
        break missingId;
      }

      id = R.id.skeletonPositionThreeProfit;
      SkeletonView skeletonPositionThreeProfit = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreeProfit == null) {
        break missingId;
      }

      // If this check is reached, the 5 containers and 25 earlier skeletons have all passed.
      id = R.id.skeletonPositionThreeSL;
      SkeletonView skeletonPositionThreeSL = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreeSL == null) {
        break missingId;
      }

      id = R.id.skeletonPositionThreeSymbolName;
      SkeletonView skeletonPositionThreeSymbolName = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreeSymbolName == null) {
        break missingId;
      }

      id = R.id.skeletonPositionThreeTP;
      SkeletonView skeletonPositionThreeTP = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionThreeTP == null) {
        break missingId;
      }

      // Row Two is checked last; control reaches the return only when skeletonPositionTwoTP is
      // also found.
      id = R.id.skeletonPositionTwoIcon;
      SkeletonView skeletonPositionTwoIcon = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoIcon == null) {
        break missingId;
      }

      id = R.id.skeletonPositionTwoPriceNow;
      SkeletonView skeletonPositionTwoPriceNow = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoPriceNow == null) {
        break missingId;
      }

      id = R.id.skeletonPositionTwoPriceVector;
      SkeletonView skeletonPositionTwoPriceVector = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoPriceVector == null) {
        break missingId;
      }

      id = R.id.skeletonPositionTwoProfit;
      SkeletonView skeletonPositionTwoProfit = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoProfit == null) {
        break missingId;
      }

      id = R.id.skeletonPositionTwoSL;
      SkeletonView skeletonPositionTwoSL = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoSL == null) {
        break missingId;
      }

      id = R.id.skeletonPositionTwoSymbolName;
      SkeletonView skeletonPositionTwoSymbolName = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoSymbolName == null) {
        break missingId;
      }

      // The 40th and final lookup; a missing skeletonPositionTwoTP is reported only when all 39
      // views before it exist.
      id = R.id.skeletonPositionTwoTP;
      SkeletonView skeletonPositionTwoTP = (SkeletonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skeletonPositionTwoTP == null) {
        break missingId;
      }

      // The positional arguments must match the constructor's name order. rootView is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException after all the
      // lookups succeed.
      return new PositionsSkeletonBinding((ConstraintLayout) rootView, skeletonPositionFiveIcon,
          skeletonPositionFivePriceNow, skeletonPositionFivePriceVector, skeletonPositionFiveProfit,
          skeletonPositionFiveSL, skeletonPositionFiveSymbolName, skeletonPositionFiveTP,
          skeletonPositionFourIcon, skeletonPositionFourPriceNow, skeletonPositionFourPriceVector,
          skeletonPositionFourProfit, skeletonPositionFourSL, skeletonPositionFourSymbolName,
          skeletonPositionFourTP, skeletonPositionOneIcon, skeletonPositionOnePriceNow,
          skeletonPositionOnePriceVector, skeletonPositionOneProfit, skeletonPositionOneSL,
          skeletonPositionOneSymbolName, skeletonPositionOneTP, skeletonPositionThreeIcon,
          skeletonPositionThreePriceNow, skeletonPositionThreePriceVector,
          skeletonPositionThreeProfit, skeletonPositionThreeSL, skeletonPositionThreeSymbolName,
          skeletonPositionThreeTP, skeletonPositionTwoIcon, skeletonPositionTwoPriceNow,
          skeletonPositionTwoPriceVector, skeletonPositionTwoProfit, skeletonPositionTwoSL,
          skeletonPositionTwoSymbolName, skeletonPositionTwoTP);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at the first missing view, so a layout with several missing ids reports one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
