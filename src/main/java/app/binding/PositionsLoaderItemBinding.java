/*
 * Inflates the positions loader row without attaching it, checks that the row contains the
 * required progress bar, and exposes only the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stopwatch.ex.rev.R;

import androidx.viewbinding.ViewBinding;

public final class PositionsLoaderItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public PositionsLoaderItemBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PositionsLoaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the returned view is the row itself, and attaching it is left to
    // the caller.
    View root = inflater.inflate(R.layout.item_of_account_positions_loader, parent, false);

    int id;
    // Leaves the block with the id of the required view when it is missing.
    missingId: {
      // If progressBar is missing, control breaks out with id set, which leads to the
      // NullPointerException below that names it.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PositionsLoaderItemBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
