/*
 * Inflates a news list item whose root is a ConstraintLayout and binds its image and four text
 * views. inflate checks each required id in a fixed nesting order and records the first one not
 * found in missingId. If any is missing it throws with that id's resource name; only when all are
 * found does it build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.stopwatch.ex.rev.R;

public final class MarketsNewsItemBinding implements ViewBinding {
    public final AppCompatImageView ivNewsImage;
    public final AppCompatTextView currencyPairText;
    public final AppCompatTextView dailyChangeText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootView;

    public MarketsNewsItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.ivNewsImage = appCompatImageView;
        this.currencyPairText = appCompatTextView;
        this.dailyChangeText = appCompatTextView2;
        this.dateText = appCompatTextView3;
        this.titleText = appCompatTextView4;
    }

    public static MarketsNewsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent only provides layout params, and this method never attaches the item.
        View inflate = layoutInflater.inflate(R.layout.item_of_markets_news, viewGroup, false);
        // Starting at cvImage means that an absent card is named without any later assignment.
        int missingId = R.id.cvImage;

        // The card is required but only checked for presence, and no field keeps it.
        if (((CardView) ViewBindings.findChildViewById(inflate, R.id.cvImage)) != null) {
            int newsImageId = R.id.ivNewsImage;

            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivNewsImage);
            if (appCompatImageView != null) {
                int currencyPairId = R.id.tvCurrencyPair;

                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvCurrencyPair);
                if (appCompatTextView != null) {
                    int dailyChangeId = R.id.tvDailyChange;

                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDailyChange);
                    if (appCompatTextView2 != null) {
                        int dateId = R.id.tvDate;

                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDate);
                        if (appCompatTextView3 != null) {
                            int titleId = R.id.tvTitle;

                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                            if (appCompatTextView4 != null) {
                                // The cast assumes the inflated root is a ConstraintLayout.
                                return new MarketsNewsItemBinding((ConstraintLayout) inflate, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);

                            }

                            // Reached when every lookup up to tvDate succeeded but tvTitle
                            // returned null.
                            missingId = titleId;
                        } else {
                            missingId = dateId;
                        }
                    } else {
                        // Each else branch sets missingId to the id checked at its own level. For
                        // example, if tvCurrencyPair is found but tvDailyChange is not, control
                        // ends here and the message names tvDailyChange.
                        missingId = dailyChangeId;
                    }
                } else {
                    missingId = currencyPairId;
                }
            } else {
                missingId = newsImageId;
            }
        }
        // Every failure path ends here and names exactly one id: the first missing one in the
        // order cvImage, ivNewsImage, tvCurrencyPair, tvDailyChange, tvDate, tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
