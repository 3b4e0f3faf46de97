/*
 * Binds one swipeable position row: inflate creates the item layout and hands its root to bind,
 * which looks up each required child by id and wraps the results in an immutable holder. The root
 * must be a SwipeToActionLayout and is exposed twice, as root and as swipeLayout. Any required
 * child that is absent stops binding with a NullPointerException naming that view's resource, so a
 * layout edit that drops or renames an id fails on the first bind rather than later, when the
 * field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout;
import com.stopwatch.ex.rev.R;

import androidx.viewbinding.ViewBinding;

public final class PositionItemBinding implements ViewBinding {
  public final SwipeToActionLayout root;

  public final ConstraintLayout itemsContainer;

  public final Group closingStateGroup;

  public final AppCompatImageView positionIcon;

  /**
   * Filled from the same rootView as root, so when built by bind both fields refer to one object.
   */
  public final SwipeToActionLayout swipeLayout;

  public final AppCompatTextView closePositions;

  public final AppCompatTextView closingLabel;

  public final AppCompatTextView positionName;

  public final AppCompatTextView priceValue;

  public final AppCompatTextView profitValue;

  public final AppCompatTextView stopLoss;

  public final AppCompatTextView takeProfit;

  public final AppCompatTextView positionVector;

  /**
   * Stores views in field order with no checks; bind passes only views it has found, so direct
   * callers must supply non-null views themselves.
   */
  public PositionItemBinding(SwipeToActionLayout root,
      ConstraintLayout itemsContainer, Group closingStateGroup,
      AppCompatImageView positionIcon, SwipeToActionLayout swipeLayout,
      AppCompatTextView closePositions, AppCompatTextView closingLabel,
      AppCompatTextView positionName, AppCompatTextView priceValue,
      AppCompatTextView profitValue, AppCompatTextView stopLoss,
      AppCompatTextView takeProfit, AppCompatTextView positionVector) {
    this.root = root;
    this.itemsContainer = itemsContainer;
    this.closingStateGroup = closingStateGroup;
    this.positionIcon = positionIcon;
    this.swipeLayout = swipeLayout;
    this.closePositions = closePositions;
    this.closingLabel = closingLabel;
    this.positionName = positionName;
    this.priceValue = priceValue;
    this.profitValue = profitValue;
    this.stopLoss = stopLoss;
    this.takeProfit = takeProfit;
    this.positionVector = positionVector;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PositionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item view itself rather than the parent, so
    // bind always receives the row root; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.item_account_position, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PositionItemBinding bind(View rootView) {
    // Example: if tvPositionName is absent, id equals R.id.tvPositionName at the break, and the
    // lookups after it never run.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.clItemsContentContainer;
      // findChildViewById searches below rootView and returns null for an absent id; if the id
      // belongs to a view of another type, the cast throws ClassCastException instead.
      ConstraintLayout clItemsContentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clItemsContentContainer == null) {
        break missingId;
      }

      id = R.id.gClosingPositionState;
      Group gClosingPositionState = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gClosingPositionState == null) {
        break missingId;
      }

      id = R.id.ivPositionIcon;
      AppCompatImageView ivPositionIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPositionIcon == null) {
        break missingId;
      }

      id = R.id.ivPositionsListDivider;
      View ivPositionsListDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPositionsListDivider == null) {
        break missingId;
      }

      id = R.id.pbPositionClosingProgress;
      ProgressBar pbPositionClosingProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbPositionClosingProgress == null) {
        break missingId;
      }

      // This cast has no null check; a root that is not a SwipeToActionLayout throws
      // ClassCastException here, not the missing-view exception.
      SwipeToActionLayout swipeLayout = (SwipeToActionLayout) rootView;

      id = R.id.tvClosePositions;
      AppCompatTextView tvClosePositions = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvClosePositions == null) {
        break missingId;
      }

      id = R.id.tvPositionClosingLabel;
      AppCompatTextView tvPositionClosingLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionClosingLabel == null) {
        break missingId;
      }

      id = R.id.tvPositionName;
      AppCompatTextView tvPositionName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionName == null) {
        break missingId;
      }

      id = R.id.tvPositionPriceValue;
      AppCompatTextView tvPositionPriceValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPositionProfitValue;
      AppCompatTextView tvPositionProfitValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionProfitValue == null) {
        break missingId;
      }

      id = R.id.tvPositionStopLoss;
      AppCompatTextView tvPositionStopLoss = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionStopLoss == null) {
        break missingId;
      }

      id = R.id.tvPositionTakeProfit;
      AppCompatTextView tvPositionTakeProfit = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTakeProfit == null) {
        break missingId;
      }

      id = R.id.tvPositionVector;
      AppCompatTextView tvPositionVector = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPositionVector == null) {
        break missingId;
      }

      id = R.id.vPositionsClosingBackground;
      View vPositionsClosingBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vPositionsClosingBackground == null) {
        break missingId;
      }

      return new PositionItemBinding((SwipeToActionLayout) rootView, clItemsContentContainer,
          gClosingPositionState, ivPositionIcon, swipeLayout, tvClosePositions, tvPositionClosingLabel,
          tvPositionName, tvPositionPriceValue, tvPositionProfitValue, tvPositionStopLoss,
          tvPositionTakeProfit, tvPositionVector);
    }
    // Reached only by breaking out of the block; getResourceName turns the numeric id into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
