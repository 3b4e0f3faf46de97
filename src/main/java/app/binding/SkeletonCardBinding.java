/*
 * Holds a root ConstraintLayout and thirty-one SkeletonView placeholders named One through
 * ThirtyOne. Callers construct it directly with views they already hold, and the constructor
 * stores each reference exactly as given, with no lookup or checks. getRoot then returns the
 * layout so that generic ViewBinding code can attach it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elredex.utils.ui.skeleton.SkeletonView;

public final class SkeletonCardBinding implements ViewBinding {
  /**
   * The layout that contains every placeholder; getRoot returns it, and its ConstraintLayout type
   * lets callers use the constraint API without casting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every placeholder field is final, so a binding keeps pointing at the views it was built with;
   * to work with other views, create a new binding.
   */
  @NonNull
  public final SkeletonView skeletonOne;

  @NonNull
  public final SkeletonView skeletonTwo;

  @NonNull
  public final SkeletonView skeletonThree;

  @NonNull
  public final SkeletonView skeletonFour;

  @NonNull
  public final SkeletonView skeletonFive;

  @NonNull
  public final SkeletonView skeletonSix;

  @NonNull
  public final SkeletonView skeletonSeven;

  @NonNull
  public final SkeletonView skeletonEight;

  @NonNull
  public final SkeletonView skeletonNine;

  @NonNull
  public final SkeletonView skeletonTen;

  @NonNull
  public final SkeletonView skeletonEleven;

  @NonNull
  public final SkeletonView skeletonTwelve;

  @NonNull
  public final SkeletonView skeletonThirteen;

  @NonNull
  public final SkeletonView skeletonFourteen;

  @NonNull
  public final SkeletonView skeletonFifteen;

  @NonNull
  public final SkeletonView skeletonSixteen;

  @NonNull
  public final SkeletonView skeletonSeventeen;

  @NonNull
  public final SkeletonView skeletonEighteen;

  @NonNull
  public final SkeletonView skeletonNineteen;

  @NonNull
  public final SkeletonView skeletonTwenty;

  @NonNull
  public final SkeletonView skeletonTwentyOne;

  @NonNull
  public final SkeletonView skeletonTwentyTwo;

  @NonNull
  public final SkeletonView skeletonTwentyThree;

  @NonNull
  public final SkeletonView skeletonTwentyFour;

  @NonNull
  public final SkeletonView skeletonTwentyFive;

  @NonNull
  public final SkeletonView skeletonTwentySix;

  @NonNull
  public final SkeletonView skeletonTwentySeven;

  @NonNull
  public final SkeletonView skeletonTwentyEight;

  @NonNull
  public final SkeletonView skeletonTwentyNine;

  @NonNull
  public final SkeletonView skeletonThirty;

  @NonNull
  public final SkeletonView skeletonThirtyOne;

  /**
   * Takes the root and then the thirty-one placeholders in numeric order. Every parameter after
   * the first is a SkeletonView, so swapping two arguments still compiles and quietly puts the
   * wrong view in a field; callers must match names by position.
   */
  public SkeletonCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SkeletonView skeletonOne, @NonNull final SkeletonView skeletonTwo,
      @NonNull final SkeletonView skeletonThree, @NonNull final SkeletonView skeletonFour,
      @NonNull final SkeletonView skeletonFive, @NonNull final SkeletonView skeletonSix,
      @NonNull final SkeletonView skeletonSeven, @NonNull final SkeletonView skeletonEight,
      @NonNull final SkeletonView skeletonNine, @NonNull final SkeletonView skeletonTen,
      @NonNull final SkeletonView skeletonEleven, @NonNull final SkeletonView skeletonTwelve,
      @NonNull final SkeletonView skeletonThirteen, @NonNull final SkeletonView skeletonFourteen,
      @NonNull final SkeletonView skeletonFifteen, @NonNull final SkeletonView skeletonSixteen,
      @NonNull final SkeletonView skeletonSeventeen, @NonNull final SkeletonView skeletonEighteen,
      @NonNull final SkeletonView skeletonNineteen, @NonNull final SkeletonView skeletonTwenty,
      @NonNull final SkeletonView skeletonTwentyOne, @NonNull final SkeletonView skeletonTwentyTwo,
      @NonNull final SkeletonView skeletonTwentyThree, @NonNull final SkeletonView skeletonTwentyFour,
      @NonNull final SkeletonView skeletonTwentyFive, @NonNull final SkeletonView skeletonTwentySix,
      @NonNull final SkeletonView skeletonTwentySeven, @NonNull final SkeletonView skeletonTwentyEight,
      @NonNull final SkeletonView skeletonTwentyNine, @NonNull final SkeletonView skeletonThirty,
      @NonNull final SkeletonView skeletonThirtyOne) {
    // Only references are stored. The @NonNull marks are annotations for tooling and do not stop a
    // null from landing in a field.
    this.rootView = rootView;
    this.skeletonOne = skeletonOne;
    this.skeletonTwo = skeletonTwo;
    this.skeletonThree = skeletonThree;
    this.skeletonFour = skeletonFour;
    this.skeletonFive = skeletonFive;
    this.skeletonSix = skeletonSix;
    this.skeletonSeven = skeletonSeven;
    this.skeletonEight = skeletonEight;
    this.skeletonNine = skeletonNine;
    this.skeletonTen = skeletonTen;
    this.skeletonEleven = skeletonEleven;
    this.skeletonTwelve = skeletonTwelve;
    this.skeletonThirteen = skeletonThirteen;
    this.skeletonFourteen = skeletonFourteen;
    this.skeletonFifteen = skeletonFifteen;
    this.skeletonSixteen = skeletonSixteen;
    this.skeletonSeventeen = skeletonSeventeen;
    this.skeletonEighteen = skeletonEighteen;
    this.skeletonNineteen = skeletonNineteen;
    this.skeletonTwenty = skeletonTwenty;
    this.skeletonTwentyOne = skeletonTwentyOne;
    this.skeletonTwentyTwo = skeletonTwentyTwo;
    this.skeletonTwentyThree = skeletonTwentyThree;
    this.skeletonTwentyFour = skeletonTwentyFour;
    this.skeletonTwentyFive = skeletonTwentyFive;
    this.skeletonTwentySix = skeletonTwentySix;
    this.skeletonTwentySeven = skeletonTwentySeven;
    this.skeletonTwentyEight = skeletonTwentyEight;
    this.skeletonTwentyNine = skeletonTwentyNine;
    this.skeletonThirty = skeletonThirty;
    this.skeletonThirtyOne = skeletonThirtyOne;
  }

  /**
   * Satisfies ViewBinding, so generic code can attach or inspect the card through its root without
   * knowing about the placeholder fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
