/*
 * Holds a ConstraintLayout root and four AppCompatTextViews, which come only from the constructor,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    public final AppCompatTextView fourthText;
    public final AppCompatTextView firstText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView secondText;
    public final ConstraintLayout rootView;

    /**
     * The arguments after the root fill fourthText, firstText, thirdText and secondText in that
     * order. So the second argument becomes fourthText and the last becomes secondText, and
     * callers must follow this order rather than the field names.
     */
    public FourTextBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.fourthText = appCompatTextView;
        this.firstText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.secondText = appCompatTextView4;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
