/*
 * Holds the root layout and date label of one calendar date row. The inflate method builds the
 * layout without attaching it, checks that the label exists, and then constructs the binding;
 * getRoot hands back that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.stopwatch.ex.rev.R;

public final class EconomicCalendarDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateLabel;

  public EconomicCalendarDateBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView dateLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicCalendarDateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Passing false keeps the new view unattached even when a parent is given; the parent only
    // supplies layout parameters, so the caller must add getRoot() itself.
    final var root = inflater.inflate(R.layout.item_of_economic_calendar_date, parent, false);
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.tvDateLabel;
      final var dateLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (dateLabel == null) {
        break missingId;
      }

      return new EconomicCalendarDateBinding((ConstraintLayout) root, dateLabel);
    }
    // Turns the numeric id into its resource name so that the exception message names the view
    // that was absent.
    final var missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
