/*
 * Binds a country row made of a flag image and a country name inside a LinearLayout root. Both
 * inflate overloads end in bind, which looks up the two ids in order, throws on the first absent
 * one and otherwise builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/item_countries.xml. */
public final class ItemCountriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIconCountryFlag;

    @NonNull
    public final AppCompatTextView tvNameOfCountry;

    private ItemCountriesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIconCountryFlag, @NonNull AppCompatTextView tvNameOfCountry) {
        this.rootView = rootView;
        this.ivIconCountryFlag = ivIconCountryFlag;
        this.tvNameOfCountry = tvNameOfCountry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the row as the returned view for bind; the parent, when
        // present, only provides layout params.
        View root = inflater.inflate(R.layout.item_countries, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException from addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountriesBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return, and id then holds the id that was not found. For example,
        // a row without tvNameOfCountry reports that name, after ivIconCountryFlag was already
        // found.
        missingId: {
            id = R.id.ivIconCountryFlag;
            AppCompatImageView ivIconCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivIconCountryFlag == null) {
                break missingId;
            }
            id = R.id.tvNameOfCountry;
            AppCompatTextView tvNameOfCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvNameOfCountry == null) {
                break missingId;
            }
            // Throws ClassCastException here if the row's root is not a LinearLayout.
            return new ItemCountriesBinding((LinearLayout) rootView, ivIconCountryFlag, tvNameOfCountry);
        }
        // Resolves the numeric id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
