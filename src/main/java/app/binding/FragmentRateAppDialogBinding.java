/*
 * Binds the rate-app dialog layout: inflate builds the tree from
 * R.layout.fragment_rate_app_dialog, and bind finds its title label, rating bar and the send and
 * close texts by ID. bind throws an exception naming the first ID it cannot find instead of
 * returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_rate_app_dialog.xml. */
public final class FragmentRateAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRateTitleLabel;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvClose;

  public FragmentRateAppDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRateTitleLabel, @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.tvRateTitleLabel = tvRateTitleLabel;
    this.ratingBar = ratingBar;
    this.tvSend = tvSend;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and attaches manually afterwards, so root stays
    // the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_rate_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view's ID, and the return
    // inside the block runs only when all four views were found.
    missingId: {
      id = R.id.tvRateTitleLabel;
      AppCompatTextView tvRateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitleLabel == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.tvSend;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }
      id = R.id.tvClose;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }
      return new FragmentRateAppDialogBinding((LinearLayout) rootView, tvRateTitleLabel, ratingBar, tvSend, tvClose);
    }
    // Reports the failed ID by resource name, such as <package>:id/ratingBar when the rating bar
    // is absent, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
