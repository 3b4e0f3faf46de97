package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of an included block. */
public final class ProfileSwapFreeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSwapFreeStatus;

  public ProfileSwapFreeWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSwapFreeStatus) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvDescription = tvDescription;
    this.tvSwapFreeStatus = tvSwapFreeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSwapFreeWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvSwapFreeStatus;
      AppCompatTextView tvSwapFreeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapFreeStatus == null) {
        break missingId;
      }
      // The cast happens only once all three views are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not the missing-view message.
      return new ProfileSwapFreeWidgetBinding((LinearLayout) rootView, tvHeader, tvDescription, tvSwapFreeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
