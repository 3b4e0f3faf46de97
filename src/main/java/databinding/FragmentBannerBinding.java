/*
 * Binds layout fragment_banner: the banner image, two back-arrow images, a long and a short title,
 * a description and a button text. inflate produces the tree and bind finds all seven children by
 * id. The constructor is private, so from outside bind is the only way to get an instance, and
 * every field is non-null once it is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_banner.xml: the views the code binds, by id. */
public final class FragmentBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBannerImage;
    /**
     * Both arrow images, black and white, are required, and bind fails if either is missing from
     * the layout.
     */
    @NonNull
    public final ImageView ivArrowBackBlack;
    @NonNull
    public final ImageView ivArrowBackWhite;
    @NonNull
    public final TextView tvBannerTitleLong;
    @NonNull
    public final TextView tvBannerTitleShort;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvBannerButton;

    private FragmentBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBannerImage, @NonNull ImageView ivArrowBackBlack, @NonNull ImageView ivArrowBackWhite, @NonNull TextView tvBannerTitleLong, @NonNull TextView tvBannerTitleShort, @NonNull TextView tvDescription, @NonNull TextView tvBannerButton) {
        this.rootView = rootView;
        this.ivBannerImage = ivBannerImage;
        this.ivArrowBackBlack = ivArrowBackBlack;
        this.ivArrowBackWhite = ivArrowBackWhite;
        this.tvBannerTitleLong = tvBannerTitleLong;
        this.tvBannerTitleShort = tvBannerTitleShort;
        this.tvDescription = tvDescription;
        this.tvBannerButton = tvBannerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params; attaching is left to the addView step
        // below.
        View root = inflater.inflate(R.layout.fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBannerBinding bind(@NonNull View rootView) {
        int id;
        // Every break skips the return and falls through to the throw, with id holding the lookup
        // that failed. If ivArrowBackWhite is missing, ivBannerImage and ivArrowBackBlack are
        // found first and the message names ivArrowBackWhite.
        missingId: {
            id = R.id.ivBannerImage;
            ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerImage == null) {
                break missingId;
            }
            id = R.id.ivArrowBackBlack;
            ImageView ivArrowBackBlack = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowBackBlack == null) {
                break missingId;
            }
            id = R.id.ivArrowBackWhite;
            ImageView ivArrowBackWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowBackWhite == null) {
                break missingId;
            }
            id = R.id.tvBannerTitleLong;
            TextView tvBannerTitleLong = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitleLong == null) {
                break missingId;
            }
            id = R.id.tvBannerTitleShort;
            TextView tvBannerTitleShort = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitleShort == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvBannerButton;
            TextView tvBannerButton = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerButton == null) {
                break missingId;
            }
            // All seven lookups have passed at this point, and the root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new FragmentBannerBinding((LinearLayout) rootView, ivBannerImage, ivArrowBackBlack, ivArrowBackWhite, tvBannerTitleLong, tvBannerTitleShort, tvDescription, tvBannerButton);
        }
        // The name of the failing id is read from the root's Resources to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
