/*
 * Wraps a list-shaped loading placeholder. bind takes an already inflated view, casts it to
 * ConstraintLayout, then looks up each required child by id in a fixed order and stops at the
 * first one that is absent. The id of that child stays in a shared local, so the thrown
 * NullPointerException can name it. When all lookups succeed, the found views go to the
 * constructor, which stores them in final public fields, and getRoot later returns the same root.
 * bind requires nine item containers and keeps six of them as fields, next to thirty-seven
 * SkeletonView placeholders.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

public final class SkeletonItemListBinding implements ViewBinding {
  /**
   * This is the same object that bind received, after the cast; getRoot returns it, so adding the
   * binding to a parent means adding this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container fields cover only the number words Four through Nine. bind still requires containers
   * One, Two and Three in the layout but gives no field for them, so code that needs those must
   * look them up itself.
   */
  @NonNull
  public final ConstraintLayout clItemContainerEight;

  @NonNull
  public final ConstraintLayout clItemContainerFive;

  @NonNull
  public final ConstraintLayout clItemContainerFour;

  @NonNull
  public final ConstraintLayout clItemContainerNine;

  @NonNull
  public final ConstraintLayout clItemContainerSeven;

  @NonNull
  public final ConstraintLayout clItemContainerSix;

  /**
   * The icon, indicator, time and title groups each have one field without a number word plus
   * fields for Two to Nine, nine per group. Fields are declared in alphabetical order of the
   * number word, so Eight comes first and Two comes last.
   */
  @NonNull
  public final SkeletonView skeletonIcon;

  @NonNull
  public final SkeletonView skeletonIconEight;

  @NonNull
  public final SkeletonView skeletonIconFive;

  @NonNull
  public final SkeletonView skeletonIconFour;

  @NonNull
  public final SkeletonView skeletonIconNine;

  @NonNull
  public final SkeletonView skeletonIconSeven;

  @NonNull
  public final SkeletonView skeletonIconSix;

  @NonNull
  public final SkeletonView skeletonIconThree;

  @NonNull
  public final SkeletonView skeletonIconTwo;

  @NonNull
  public final SkeletonView skeletonIndicator;

  @NonNull
  public final SkeletonView skeletonIndicatorEight;

  @NonNull
  public final SkeletonView skeletonIndicatorFive;

  @NonNull
  public final SkeletonView skeletonIndicatorFour;

  @NonNull
  public final SkeletonView skeletonIndicatorNine;

  @NonNull
  public final SkeletonView skeletonIndicatorSeven;

  @NonNull
  public final SkeletonView skeletonIndicatorSix;

  @NonNull
  public final SkeletonView skeletonIndicatorThree;

  @NonNull
  public final SkeletonView skeletonIndicatorTwo;

  /**
   * This is the only placeholder outside the four numbered groups; it has one lookup in bind and
   * one constructor slot, between the indicators and the times.
   */
  @NonNull
  public final SkeletonView skeletonMainTitle;

  @NonNull
  public final SkeletonView skeletonTime;

  @NonNull
  public final SkeletonView skeletonTimeEight;

  @NonNull
  public final SkeletonView skeletonTimeFive;

  @NonNull
  public final SkeletonView skeletonTimeFour;

  @NonNull
  public final SkeletonView skeletonTimeNine;

  @NonNull
  public final SkeletonView skeletonTimeSeven;

  @NonNull
  public final SkeletonView skeletonTimeSix;

  @NonNull
  public final SkeletonView skeletonTimeThree;

  @NonNull
  public final SkeletonView skeletonTimeTwo;

  @NonNull
  public final SkeletonView skeletonTitle;

  @NonNull
  public final SkeletonView skeletonTitleEight;

  @NonNull
  public final SkeletonView skeletonTitleFive;

  @NonNull
  public final SkeletonView skeletonTitleFour;

  @NonNull
  public final SkeletonView skeletonTitleNine;

  @NonNull
  public final SkeletonView skeletonTitleSeven;

  @NonNull
  public final SkeletonView skeletonTitleSix;

  @NonNull
  public final SkeletonView skeletonTitleThree;

  @NonNull
  public final SkeletonView skeletonTitleTwo;

  /**
   * Parameters run as the root, the six containers, then the icon, indicator, main-title, time and
   * title placeholders, each group sorted alphabetically by number word. All forty-three children
   * share two types, so a swapped argument compiles and silently binds the wrong view.
   */
  public SkeletonItemListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clItemContainerEight,
      @NonNull final ConstraintLayout clItemContainerFive,
      @NonNull final ConstraintLayout clItemContainerFour,
      @NonNull final ConstraintLayout clItemContainerNine,
      @NonNull final ConstraintLayout clItemContainerSeven,
      @NonNull final ConstraintLayout clItemContainerSix, @NonNull final SkeletonView skeletonIcon,
      @NonNull final SkeletonView skeletonIconEight,
      @NonNull final SkeletonView skeletonIconFive, @NonNull final SkeletonView skeletonIconFour,
      @NonNull final SkeletonView skeletonIconNine,
      @NonNull final SkeletonView skeletonIconSeven, @NonNull final SkeletonView skeletonIconSix,
      @NonNull final SkeletonView skeletonIconThree, @NonNull final SkeletonView skeletonIconTwo,
      @NonNull final SkeletonView skeletonIndicator,
      @NonNull final SkeletonView skeletonIndicatorEight,
      @NonNull final SkeletonView skeletonIndicatorFive,
      @NonNull final SkeletonView skeletonIndicatorFour,
      @NonNull final SkeletonView skeletonIndicatorNine,
      @NonNull final SkeletonView skeletonIndicatorSeven,
      @NonNull final SkeletonView skeletonIndicatorSix,
      @NonNull final SkeletonView skeletonIndicatorThree,
      @NonNull final SkeletonView skeletonIndicatorTwo,
      @NonNull final SkeletonView skeletonMainTitle, @NonNull final SkeletonView skeletonTime,
      @NonNull final SkeletonView skeletonTimeEight, @NonNull final SkeletonView skeletonTimeFive,
      @NonNull final SkeletonView skeletonTimeFour, @NonNull final SkeletonView skeletonTimeNine,
      @NonNull final SkeletonView skeletonTimeSeven, @NonNull final SkeletonView skeletonTimeSix,
      @NonNull final SkeletonView skeletonTimeThree, @NonNull final SkeletonView skeletonTimeTwo,
      @NonNull final SkeletonView skeletonTitle, @NonNull final SkeletonView skeletonTitleEight,
      @NonNull final SkeletonView skeletonTitleFive,
      @NonNull final SkeletonView skeletonTitleFour,
      @NonNull final SkeletonView skeletonTitleNine,
      @NonNull final SkeletonView skeletonTitleSeven,
      @NonNull final SkeletonView skeletonTitleSix,
      @NonNull final SkeletonView skeletonTitleThree,
      @NonNull final SkeletonView skeletonTitleTwo) {
    // Only reference assignment happens here, with no lookup, copy or null check. @NonNull is an
    // annotation for tools, so a direct caller that passes null ends up with a null field.
    this.rootView = rootView;
    this.clItemContainerEight = clItemContainerEight;
    this.clItemContainerFive = clItemContainerFive;
    this.clItemContainerFour = clItemContainerFour;
    this.clItemContainerNine = clItemContainerNine;
    this.clItemContainerSeven = clItemContainerSeven;
    this.clItemContainerSix = clItemContainerSix;
    this.skeletonIcon = skeletonIcon;
    this.skeletonIconEight = skeletonIconEight;
    this.skeletonIconFive = skeletonIconFive;
    this.skeletonIconFour = skeletonIconFour;
    this.skeletonIconNine = skeletonIconNine;
    this.skeletonIconSeven = skeletonIconSeven;
    this.skeletonIconSix = skeletonIconSix;
    this.skeletonIconThree = skeletonIconThree;
    this.skeletonIconTwo = skeletonIconTwo;
    this.skeletonIndicator = skeletonIndicator;
    this.skeletonIndicatorEight = skeletonIndicatorEight;
    this.skeletonIndicatorFive = skeletonIndicatorFive;
    this.skeletonIndicatorFour = skeletonIndicatorFour;
    this.skeletonIndicatorNine = skeletonIndicatorNine;
    this.skeletonIndicatorSeven = skeletonIndicatorSeven;
    this.skeletonIndicatorSix = skeletonIndicatorSix;
    this.skeletonIndicatorThree = skeletonIndicatorThree;
    this.skeletonIndicatorTwo = skeletonIndicatorTwo;
    this.skeletonMainTitle = skeletonMainTitle;
    this.skeletonTime = skeletonTime;
    this.skeletonTimeEight = skeletonTimeEight;
    this.skeletonTimeFive = skeletonTimeFive;
    this.skeletonTimeFour = skeletonTimeFour;
    this.skeletonTimeNine = skeletonTimeNine;
    this.skeletonTimeSeven = skeletonTimeSeven;
    this.skeletonTimeSix = skeletonTimeSix;
    this.skeletonTimeThree = skeletonTimeThree;
    this.skeletonTimeTwo = skeletonTimeTwo;
    this.skeletonTitle = skeletonTitle;
    this.skeletonTitleEight = skeletonTitleEight;
    this.skeletonTitleFive = skeletonTitleFive;
    this.skeletonTitleFour = skeletonTitleFour;
    this.skeletonTitleNine = skeletonTitleNine;
    this.skeletonTitleSeven = skeletonTitleSeven;
    this.skeletonTitleSix = skeletonTitleSix;
    this.skeletonTitleThree = skeletonTitleThree;
    this.skeletonTitleTwo = skeletonTitleTwo;
  }

  /**
   * Returns the stored root and never a child, so the ViewBinding contract hands callers the view
   * to attach, or the one to pass to bind again.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks a view the caller has already inflated and creates no views. Each call yields a fresh
   * binding object, even for the same view.
   */
  @NonNull
  public static SkeletonItemListBinding bind(@NonNull final View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // and never reaches the missing-view message.
    final var root = (ConstraintLayout) rootView;
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a break leaves the block it still holds the
      // id that failed. For example, if only skeletonTimeSix is absent, the first thirty-four
      // lookups pass and id holds R.id.skeletonTimeSix at the break.
      id = R.id.clItemContainerEight;
      // The cast follows the lookup, so a child with this id but of another view type throws
      // ClassCastException instead of being reported as missing. A null result passes the cast and
      // is caught by the check below.
      final var clItemContainerEight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerEight == null) {
        break missingId;
      }

      id = R.id.clItemContainerFive;
      final var clItemContainerFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerFive == null) {
        break missingId;
      }

      id = R.id.clItemContainerFour;
      final var clItemContainerFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerFour == null) {
        break missingId;
      }

      id = R.id.clItemContainerNine;
      final var clItemContainerNine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerNine == null) {
        break missingId;
      }

      // Containers One, Three and Two are checked in the same alphabetical run as the others; a
      // layout that lacks any of them makes bind throw with that container's name.
      id = R.id.clItemContainerOne;
      final var clItemContainerOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerOne == null) {
        break missingId;
      }

      id = R.id.clItemContainerSeven;
      final var clItemContainerSeven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerSeven == null) {
        break missingId;
      }

      id = R.id.clItemContainerSix;
      final var clItemContainerSix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerSix == null) {
        break missingId;
      }

      id = R.id.clItemContainerThree;
      final var clItemContainerThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerThree == null) {
        break missingId;
      }

      id = R.id.clItemContainerTwo;
      final var clItemContainerTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemContainerTwo == null) {
        break missingId;
      }

      // Placeholder lookups begin here and go group by group in the same order as the constructor
      // parameters, so the first absent view in that order is the one reported.
      id = R.id.skeletonIcon;
      final var skeletonIcon = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIcon == null) {
        break missingId;
      }

      id = R.id.skeletonIconEight;
      final var skeletonIconEight = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconEight == null) {
        break missingId;
      }

      id = R.id.skeletonIconFive;
      final var skeletonIconFive = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconFive == null) {
        break missingId;
      }

      id = R.id.skeletonIconFour;
      final var skeletonIconFour = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconFour == null) {
        break missingId;
      }

      id = R.id.skeletonIconNine;
      final var skeletonIconNine = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconNine == null) {
        break missingId;
      }

      id = R.id.skeletonIconSeven;
      final var skeletonIconSeven = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconSeven == null) {
        break missingId;
      }

      id = R.id.skeletonIconSix;
      final var skeletonIconSix = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconSix == null) {
        break missingId;
      }

      id = R.id.skeletonIconThree;
      final var skeletonIconThree = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconThree == null) {
        break missingId;
      }

      id = R.id.skeletonIconTwo;
      final var skeletonIconTwo = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIconTwo == null) {
        break missingId;
      }

      id = R.id.skeletonIndicator;
      final var skeletonIndicator = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicator == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorEight;
      final var skeletonIndicatorEight = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorEight == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorFive;
      final var skeletonIndicatorFive = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorFive == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorFour;
      final var skeletonIndicatorFour = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorFour == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorNine;
      final var skeletonIndicatorNine = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorNine == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorSeven;
      final var skeletonIndicatorSeven = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorSeven == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorSix;
      final var skeletonIndicatorSix = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorSix == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorThree;
      final var skeletonIndicatorThree = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorThree == null) {
        break missingId;
      }

      id = R.id.skeletonIndicatorTwo;
      final var skeletonIndicatorTwo = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonIndicatorTwo == null) {
        break missingId;
      }

      id = R.id.skeletonMainTitle;
      final var skeletonMainTitle = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonMainTitle == null) {
        break missingId;
      }

      // The time placeholder without a number word is checked before its numbered peers, because
      // each group's base name sorts ahead of the number words.
      id = R.id.skeletonTime;
      final var skeletonTime = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTime == null) {
        break missingId;
      }

      id = R.id.skeletonTimeEight;
      final var skeletonTimeEight = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeEight == null) {
        break missingId;
      }

      id = R.id.skeletonTimeFive;
      final var skeletonTimeFive = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeFive == null) {
        break missingId;
      }

      id = R.id.skeletonTimeFour;
      final var skeletonTimeFour = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeFour == null) {
        break missingId;
      }

      id = R.id.skeletonTimeNine;
      final var skeletonTimeNine = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeNine == null) {
        break missingId;
      }

      id = R.id.skeletonTimeSeven;
      final var skeletonTimeSeven = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeSeven == null) {
        break missingId;
      }

      id = R.id.skeletonTimeSix;
      final var skeletonTimeSix = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeSix == null) {
        break missingId;
      }

      id = R.id.skeletonTimeThree;
      final var skeletonTimeThree = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeThree == null) {
        break missingId;
      }

      id = R.id.skeletonTimeTwo;
      final var skeletonTimeTwo = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTimeTwo == null) {
        break missingId;
      }

      id = R.id.skeletonTitle;
      final var skeletonTitle = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.skeletonTitleEight;
      final var skeletonTitleEight = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleEight == null) {
        break missingId;
      }

      id = R.id.skeletonTitleFive;
      final var skeletonTitleFive = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleFive == null) {
        break missingId;
      }

      id = R.id.skeletonTitleFour;
      final var skeletonTitleFour = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleFour == null) {
        break missingId;
      }

      id = R.id.skeletonTitleNine;
      final var skeletonTitleNine = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleNine == null) {
        break missingId;
      }

      id = R.id.skeletonTitleSeven;
      final var skeletonTitleSeven = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleSeven == null) {
        break missingId;
      }

      id = R.id.skeletonTitleSix;
      final var skeletonTitleSix = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleSix == null) {
        break missingId;
      }

      id = R.id.skeletonTitleThree;
      final var skeletonTitleThree = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleThree == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all forty-six lookups found a
      // view.
      id = R.id.skeletonTitleTwo;
      final var skeletonTitleTwo = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitleTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. A reordering here would still compile but
      // put views in the wrong fields, because most arguments share the SkeletonView type.
      return new SkeletonItemListBinding(root, clItemContainerEight,
          clItemContainerFive, clItemContainerFour, clItemContainerNine, clItemContainerSeven,
          clItemContainerSix, skeletonIcon, skeletonIconEight, skeletonIconFive, skeletonIconFour,
          skeletonIconNine, skeletonIconSeven, skeletonIconSix, skeletonIconThree, skeletonIconTwo,
          skeletonIndicator, skeletonIndicatorEight, skeletonIndicatorFive, skeletonIndicatorFour,
          skeletonIndicatorNine, skeletonIndicatorSeven, skeletonIndicatorSix,
          skeletonIndicatorThree, skeletonIndicatorTwo, skeletonMainTitle, skeletonTime,
          skeletonTimeEight, skeletonTimeFive, skeletonTimeFour, skeletonTimeNine, skeletonTimeSeven,
          skeletonTimeSix, skeletonTimeThree, skeletonTimeTwo, skeletonTitle, skeletonTitleEight,
          skeletonTitleFive, skeletonTitleFour, skeletonTitleNine, skeletonTitleSeven,
          skeletonTitleSix, skeletonTitleThree, skeletonTitleTwo);
    }
    // getResourceName turns the numeric id into package:type/entry form. A missing skeletonTimeSix
    // therefore yields a message ending in :id/skeletonTimeSix.
    final var missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
