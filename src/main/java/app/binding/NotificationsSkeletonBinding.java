/*
 * Holds a LinearLayout root and 31 child views found under it by id: a title, a time and an
 * indicator view for each of eight numbered sets (unsuffixed, then Two to Eight), plus icon views
 * for sets Two to Eight only. The static bind method is the entry point. It looks up every id in a
 * fixed order, stops at the first one that is absent and throws with that id's resource name.
 * Otherwise it passes all the views to the constructor, whose final fields then give callers
 * direct access, while getRoot hands back the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class NotificationsSkeletonBinding implements ViewBinding {
  /**
   * Root of the bound block; it is private and reached only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first set of title, time and indicator views has no number suffix, and the seven sets
   * after it end in Two through Eight. Each field is typed as plain View, so any view class found
   * under the id is accepted, and callers must cast if they need more than View methods.
   */
  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final View skeletonTime;

  @NonNull
  public final View skeletonIndicator;

  @NonNull
  public final View skeletonTitleTwo;

  @NonNull
  public final View skeletonTimeTwo;

  @NonNull
  public final View skeletonIndicatorTwo;

  @NonNull
  public final View skeletonTitleThree;

  @NonNull
  public final View skeletonTimeThree;

  @NonNull
  public final View skeletonIndicatorThree;

  @NonNull
  public final View skeletonTitleFour;

  @NonNull
  public final View skeletonTimeFour;

  @NonNull
  public final View skeletonIndicatorFour;

  @NonNull
  public final View skeletonTitleFive;

  @NonNull
  public final View skeletonTimeFive;

  @NonNull
  public final View skeletonIndicatorFive;

  @NonNull
  public final View skeletonTitleSix;

  @NonNull
  public final View skeletonTimeSix;

  @NonNull
  public final View skeletonIndicatorSix;

  @NonNull
  public final View skeletonTitleSeven;

  @NonNull
  public final View skeletonTimeSeven;

  @NonNull
  public final View skeletonIndicatorSeven;

  @NonNull
  public final View skeletonTitleEight;

  @NonNull
  public final View skeletonTimeEight;

  @NonNull
  public final View skeletonIndicatorEight;

  /**
   * Icon fields begin at Two, so the unsuffixed first set has no icon and a loop over all eight
   * sets finds only seven icons.
   */
  @NonNull
  public final View skeletonIconTwo;

  @NonNull
  public final View skeletonIconThree;

  @NonNull
  public final View skeletonIconFour;

  @NonNull
  public final View skeletonIconFive;

  @NonNull
  public final View skeletonIconSix;

  @NonNull
  public final View skeletonIconSeven;

  @NonNull
  public final View skeletonIconEight;

  public NotificationsSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View skeletonTitle, @NonNull View skeletonTime, @NonNull View skeletonIndicator, @NonNull View skeletonTitleTwo, @NonNull View skeletonTimeTwo, @NonNull View skeletonIndicatorTwo, @NonNull View skeletonTitleThree, @NonNull View skeletonTimeThree, @NonNull View skeletonIndicatorThree, @NonNull View skeletonTitleFour, @NonNull View skeletonTimeFour, @NonNull View skeletonIndicatorFour, @NonNull View skeletonTitleFive, @NonNull View skeletonTimeFive, @NonNull View skeletonIndicatorFive, @NonNull View skeletonTitleSix, @NonNull View skeletonTimeSix, @NonNull View skeletonIndicatorSix, @NonNull View skeletonTitleSeven, @NonNull View skeletonTimeSeven, @NonNull View skeletonIndicatorSeven, @NonNull View skeletonTitleEight, @NonNull View skeletonTimeEight, @NonNull View skeletonIndicatorEight, @NonNull View skeletonIconTwo, @NonNull View skeletonIconThree, @NonNull View skeletonIconFour, @NonNull View skeletonIconFive, @NonNull View skeletonIconSix, @NonNull View skeletonIconSeven, @NonNull View skeletonIconEight) {
    this.rootView = rootView;
    this.skeletonTitle = skeletonTitle;
    this.skeletonTime = skeletonTime;
    this.skeletonIndicator = skeletonIndicator;
    this.skeletonTitleTwo = skeletonTitleTwo;
    this.skeletonTimeTwo = skeletonTimeTwo;
    this.skeletonIndicatorTwo = skeletonIndicatorTwo;
    this.skeletonTitleThree = skeletonTitleThree;
    this.skeletonTimeThree = skeletonTimeThree;
    this.skeletonIndicatorThree = skeletonIndicatorThree;
    this.skeletonTitleFour = skeletonTitleFour;
    this.skeletonTimeFour = skeletonTimeFour;
    this.skeletonIndicatorFour = skeletonIndicatorFour;
    this.skeletonTitleFive = skeletonTitleFive;
    this.skeletonTimeFive = skeletonTimeFive;
    this.skeletonIndicatorFive = skeletonIndicatorFive;
    this.skeletonTitleSix = skeletonTitleSix;
    this.skeletonTimeSix = skeletonTimeSix;
    this.skeletonIndicatorSix = skeletonIndicatorSix;
    this.skeletonTitleSeven = skeletonTitleSeven;
    this.skeletonTimeSeven = skeletonTimeSeven;
    this.skeletonIndicatorSeven = skeletonIndicatorSeven;
    this.skeletonTitleEight = skeletonTitleEight;
    this.skeletonTimeEight = skeletonTimeEight;
    this.skeletonIndicatorEight = skeletonIndicatorEight;
    this.skeletonIconTwo = skeletonIconTwo;
    this.skeletonIconThree = skeletonIconThree;
    this.skeletonIconFour = skeletonIconFour;
    this.skeletonIconFive = skeletonIconFive;
    this.skeletonIconSix = skeletonIconSix;
    this.skeletonIconSeven = skeletonIconSeven;
    this.skeletonIconEight = skeletonIconEight;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root inflated from this block's layout. If the root is a ViewGroup of another
   * class, every lookup can still succeed, and the cast at the end then throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static NotificationsSkeletonBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed, which is what the error path reports.
    int id;
    // Any break missingId skips the return and falls through to the error path below, so a
    // successful bind never reaches the throw.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when no such view carries the id or when rootView is not a
      // ViewGroup, in which case this first lookup already fails.
      id = R.id.skeletonTitle;
      View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks out at once, so the lookups after a failing one are skipped, and a
      // call reports one missing view even when several are absent.
      if (skeletonTitle == null) {
        break missingId;
      }
      id = R.id.skeletonTime;
      View skeletonTime = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTime == null) {
        break missingId;
      }
      id = R.id.skeletonIndicator;
      View skeletonIndicator = ViewBindings.findChildViewById(rootView, id);
      // If skeletonTitle and skeletonTime exist but skeletonIndicator does not, id holds
      // R.id.skeletonIndicator at this break, and none of the Two to Eight views are searched.
      if (skeletonIndicator == null) {
        break missingId;
      }
      id = R.id.skeletonTitleTwo;
      View skeletonTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleTwo == null) {
        break missingId;
      }
      id = R.id.skeletonTimeTwo;
      View skeletonTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeTwo == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorTwo;
      View skeletonIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorTwo == null) {
        break missingId;
      }
      id = R.id.skeletonTitleThree;
      View skeletonTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleThree == null) {
        break missingId;
      }
      id = R.id.skeletonTimeThree;
      View skeletonTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeThree == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorThree;
      View skeletonIndicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorThree == null) {
        break missingId;
      }
      id = R.id.skeletonTitleFour;
      View skeletonTitleFour = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleFour == null) {
        break missingId;
      }
      id = R.id.skeletonTimeFour;
      View skeletonTimeFour = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeFour == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorFour;
      View skeletonIndicatorFour = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorFour == null) {
        break missingId;
      }
      id = R.id.skeletonTitleFive;
      View skeletonTitleFive = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleFive == null) {
        break missingId;
      }
      id = R.id.skeletonTimeFive;
      View skeletonTimeFive = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeFive == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorFive;
      View skeletonIndicatorFive = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorFive == null) {
        break missingId;
      }
      id = R.id.skeletonTitleSix;
      View skeletonTitleSix = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleSix == null) {
        break missingId;
      }
      id = R.id.skeletonTimeSix;
      View skeletonTimeSix = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeSix == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorSix;
      View skeletonIndicatorSix = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorSix == null) {
        break missingId;
      }
      id = R.id.skeletonTitleSeven;
      View skeletonTitleSeven = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleSeven == null) {
        break missingId;
      }
      id = R.id.skeletonTimeSeven;
      View skeletonTimeSeven = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeSeven == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorSeven;
      View skeletonIndicatorSeven = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorSeven == null) {
        break missingId;
      }
      id = R.id.skeletonTitleEight;
      View skeletonTitleEight = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleEight == null) {
        break missingId;
      }
      id = R.id.skeletonTimeEight;
      View skeletonTimeEight = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeEight == null) {
        break missingId;
      }
      id = R.id.skeletonIndicatorEight;
      View skeletonIndicatorEight = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorEight == null) {
        break missingId;
      }
      // Icons are looked up only after all 24 title, time and indicator views. A layout missing
      // both skeletonTimeThree and skeletonIconTwo therefore reports skeletonTimeThree.
      id = R.id.skeletonIconTwo;
      View skeletonIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconTwo == null) {
        break missingId;
      }
      id = R.id.skeletonIconThree;
      View skeletonIconThree = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconThree == null) {
        break missingId;
      }
      id = R.id.skeletonIconFour;
      View skeletonIconFour = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconFour == null) {
        break missingId;
      }
      id = R.id.skeletonIconFive;
      View skeletonIconFive = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconFive == null) {
        break missingId;
      }
      id = R.id.skeletonIconSix;
      View skeletonIconSix = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconSix == null) {
        break missingId;
      }
      id = R.id.skeletonIconSeven;
      View skeletonIconSeven = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconSeven == null) {
        break missingId;
      }
      id = R.id.skeletonIconEight;
      View skeletonIconEight = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconEight == null) {
        break missingId;
      }
      // The root is cast only here, after every lookup. Argument order must follow the
      // constructor's parameter list, because every parameter after the root is a View, and a
      // swapped pair would compile but store views in the wrong fields.
      return new NotificationsSkeletonBinding((LinearLayout) rootView, skeletonTitle, skeletonTime, skeletonIndicator, skeletonTitleTwo, skeletonTimeTwo, skeletonIndicatorTwo, skeletonTitleThree, skeletonTimeThree, skeletonIndicatorThree, skeletonTitleFour, skeletonTimeFour, skeletonIndicatorFour, skeletonTitleFive, skeletonTimeFive, skeletonIndicatorFive, skeletonTitleSix, skeletonTimeSix, skeletonIndicatorSix, skeletonTitleSeven, skeletonTimeSeven, skeletonIndicatorSeven, skeletonTitleEight, skeletonTimeEight, skeletonIndicatorEight, skeletonIconTwo, skeletonIconThree, skeletonIconFour, skeletonIconFive, skeletonIconSix, skeletonIconSeven, skeletonIconEight);
    }
    // Reached only through a break. getResourceName turns the numeric id left from the failed
    // lookup into its resource name, so in the skeletonIndicator case above the name ends in
    // skeletonIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this prefix and the name, whichever
    // of the 31 lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
