/*
 * Bundles the four views of the feedback rate dialog layout, a title label, an editable feedback
 * field and two text views, behind typed final fields. inflate creates the tree and defers to
 * bind, which finds each view under the root in order and throws NullPointerException naming the
 * first missing id. The constructor is public, so an instance can also be assembled from views
 * already at hand without going through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_feedback_rate_dialog.xml. */
public final class FragmentFeedbackRateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRateTitleLabel;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatTextView tvShareFeedback;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Public and without null checks: callers building an instance directly must supply non-null
   * views themselves, since bind is the only path that verifies them.
   */
  public FragmentFeedbackRateDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRateTitleLabel, @NonNull AppCompatEditText etFeedback, @NonNull AppCompatTextView tvShareFeedback, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.tvRateTitleLabel = tvRateTitleLabel;
    this.etFeedback = etFeedback;
    this.tvShareFeedback = tvShareFeedback;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackRateDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackRateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRateTitleLabel;
      AppCompatTextView tvRateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitleLabel == null) {
        break missingId;
      }
      id = R.id.etFeedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }
      id = R.id.tvShareFeedback;
      AppCompatTextView tvShareFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFeedback == null) {
        break missingId;
      }
      id = R.id.tvClose;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }
      return new FragmentFeedbackRateDialogBinding((LinearLayout) rootView, tvRateTitleLabel, etFeedback, tvShareFeedback, tvClose);
    }
    // If etFeedback were absent, the block is left with id equal to R.id.etFeedback, and the
    // message reads 'Missing required view with ID: ' followed by its package:id/etFeedback name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
