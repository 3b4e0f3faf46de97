/*
 * Binds a trading panel whose root is a ConstraintLayout. It holds buy and sell buttons with
 * loaders, labels and values, sentiment progress bars and percentages, a spread value, a trade
 * button and a trade message row. bind passes 21 child ids one at a time to o_2.q with the view,
 * nesting each call inside the non-null result of the previous one, and keeps in missingId the id
 * whose result was null. Only when all 21 are non-null does it build the binding; otherwise
 * control falls out of the nesting to a single throw that names that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import viewbinding.ViewBinding;

import com.stopwatch.ex.rev.R;

public final class TradingFlowBinding implements ViewBinding {
    public final ConstraintLayout buttonsContainer;
    public final LinearLayout buyButtonContainer;
    public final ProgressBar buyButtonLoader;
    public final AppCompatTextView buyButtonLabel;
    public final AppCompatTextView buyButtonValue;
    public final ProgressBar buySentimentProgress;
    public final AppCompatTextView buySentimentPercent;
    /**
     * Set to the same object as root whenever the binding comes from bind.
     */
    public final ConstraintLayout contentRoot;
    public final LinearLayout sellButtonContainer;
    public final ProgressBar sellButtonLoader;
    public final AppCompatTextView sellButtonLabel;
    public final AppCompatTextView sellButtonValue;
    public final ProgressBar sellSentimentProgress;
    public final AppCompatTextView sellSentimentPercent;
    public final AppCompatTextView sentimentButton;
    public final Group sentimentGroup;
    /**
     * bind fills this from llSentimentButtonContainer, cast to ConstraintLayout.
     */
    public final ConstraintLayout sentimentButtonContainer;
    public final AppCompatTextView spreadValue;
    public final AppCompatTextView tradeButton;
    public final AppCompatTextView tradeMessageLabel;
    public final LinearLayout tradeMessageContainer;
    public final AppCompatImageView tradeMessageIcon;
    /**
     * Returned by getRoot, and bind passes the root view here and again as contentRoot.
     */
    public final ConstraintLayout root;

    /**
     * Arguments are grouped by type. First come three ConstraintLayouts (root, contentRoot,
     * buttonsContainer), then the Group and the icon, then the buy, sell and trade-message
     * containers with the sentiment-button ConstraintLayout between sell and trade-message. Four
     * ProgressBars and ten text views in field declaration order from buyButtonLabel to
     * tradeMessageLabel finish the list.
     */
    public TradingFlowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, Group group, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout4, LinearLayout linearLayout3, ProgressBar progressBar, ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10) {
        this.root = constraintLayout;
        this.contentRoot = constraintLayout2;
        this.buttonsContainer = constraintLayout3;
        this.sentimentGroup = group;
        this.tradeMessageIcon = appCompatImageView;
        this.buyButtonContainer = linearLayout;
        this.sellButtonContainer = linearLayout2;
        this.sentimentButtonContainer = constraintLayout4;
        this.tradeMessageContainer = linearLayout3;
        // The first two ProgressBars are the loaders and the last two the sentiment bars, and
        // since all four share a type, swapped arguments compile and bind the wrong bars.
        this.buyButtonLoader = progressBar;
        this.sellButtonLoader = progressBar2;
        this.buySentimentProgress = progressBar3;
        this.sellSentimentProgress = progressBar4;
        // The ten text views share one type, so an argument out of place still compiles and binds
        // the wrong view.
        this.buyButtonLabel = appCompatTextView;
        this.buyButtonValue = appCompatTextView2;
        this.buySentimentPercent = appCompatTextView3;
        this.sellButtonLabel = appCompatTextView4;
        this.sellButtonValue = appCompatTextView5;
        this.sellSentimentPercent = appCompatTextView6;
        this.sentimentButton = appCompatTextView7;
        this.spreadValue = appCompatTextView8;
        this.tradeButton = appCompatTextView9;
        this.tradeMessageLabel = appCompatTextView10;
    }

    public static TradingFlowBinding bind(View view) {
        // The root is cast before any lookup, so a view that is not a ConstraintLayout throws
        // ClassCastException rather than the missing-view exception.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Seeded with the first id, so a null first result reaches the throw without any else
        // branch running.
        int missingId = R.id.clTradingFlowButtonsContainer;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) o_2.q(view, R.id.clTradingFlowButtonsContainer);
        if (constraintLayout2 != null) {
            // Each level stores its id in a local before the lookup, and only that level's else
            // branch copies the local into missingId.
            int sentimentsGroupId = R.id.gSentimentsGroup;
            // Results are checked only for null, and the cast comes first, so a found view of
            // another class throws ClassCastException here instead.
            Group group = (Group) o_2.q(view, R.id.gSentimentsGroup);
            if (group != null) {
                int tradeMessageIconId = R.id.ivTradeMessageIcon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) o_2.q(view, R.id.ivTradeMessageIcon);
                if (appCompatImageView != null) {
                    int buyContainerId = R.id.llButtonBuyContainer;
                    LinearLayout linearLayout = (LinearLayout) o_2.q(view, R.id.llButtonBuyContainer);
                    if (linearLayout != null) {
                        int sellContainerId = R.id.llButtonSellContainer;
                        LinearLayout linearLayout2 = (LinearLayout) o_2.q(view, R.id.llButtonSellContainer);
                        if (linearLayout2 != null) {
                            int sentimentButtonContainerId = R.id.llSentimentButtonContainer;
                            // The result is cast to ConstraintLayout, so the layout must declare
                            // that class for llSentimentButtonContainer or the cast throws.
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) o_2.q(view, R.id.llSentimentButtonContainer);
                            if (constraintLayout3 != null) {
                                int tradeMessageContainerId = R.id.llTradeMessageContainer;
                                LinearLayout linearLayout3 = (LinearLayout) o_2.q(view, R.id.llTradeMessageContainer);
                                if (linearLayout3 != null) {
                                    int buyLoaderId = R.id.pbButtonBuyLoader;
                                    // The four ProgressBars are looked up loaders first, then
                                    // sentiment bars, matching the constructor's ProgressBar
                                    // order.
                                    ProgressBar progressBar = (ProgressBar) o_2.q(view, R.id.pbButtonBuyLoader);
                                    if (progressBar != null) {
                                        int sellLoaderId = R.id.pbButtonSellLoader;
                                        ProgressBar progressBar2 = (ProgressBar) o_2.q(view, R.id.pbButtonSellLoader);
                                        if (progressBar2 != null) {
                                            int buySentimentProgressId = R.id.pbBuySentimentProgress;
                                            ProgressBar progressBar3 = (ProgressBar) o_2.q(view, R.id.pbBuySentimentProgress);
                                            if (progressBar3 != null) {
                                                int sellSentimentProgressId = R.id.pbSellSentimentProgress;
                                                ProgressBar progressBar4 = (ProgressBar) o_2.q(view, R.id.pbSellSentimentProgress);
                                                if (progressBar4 != null) {
                                                    int buyButtonLabelId = R.id.tvBuyButtonLabel;
                                                    // Text lookups follow the constructor's text order,
                                                    // so the nth text view found becomes the nth text
                                                    // argument.
                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) o_2.q(view, R.id.tvBuyButtonLabel);
                                                    if (appCompatTextView != null) {
                                                        int buyButtonValueId = R.id.tvBuyButtonValue;

                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) o_2.q(view, R.id.tvBuyButtonValue);
                                                        if (appCompatTextView2 != null) {
                                                            int buySentimentPercentId = R.id.tvBuySentimentPercentValue;

                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) o_2.q(view, R.id.tvBuySentimentPercentValue);
                                                            if (appCompatTextView3 != null) {
                                                                int sellButtonLabelId = R.id.tvSellButtonLabel;

                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) o_2.q(view, R.id.tvSellButtonLabel);
                                                                if (appCompatTextView4 != null) {
                                                                    int sellButtonValueId = R.id.tvSellButtonValue;

                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) o_2.q(view, R.id.tvSellButtonValue);
                                                                    if (appCompatTextView5 != null) {
                                                                        int sellSentimentPercentId = R.id.tvSellSentimentPercentValue;

                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) o_2.q(view, R.id.tvSellSentimentPercentValue);
                                                                        if (appCompatTextView6 != null) {
                                                                            int sentimentButtonId = R.id.tvSentimentButton;

                                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) o_2.q(view, R.id.tvSentimentButton);
                                                                            if (appCompatTextView7 != null) {
                                                                                int spreadValueId = R.id.tvSpreadValue;


                                                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) o_2.q(view, R.id.tvSpreadValue);
                                                                                if (appCompatTextView8 != null) {
                                                                                    int tradeButtonId = R.id.tvTradeButton;

                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) o_2.q(view, R.id.tvTradeButton);
                                                                                    if (appCompatTextView9 != null) {
                                                                                        int tradeMessageLabelId = R.id.tvTradeMessageLabel;

                                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) o_2.q(view, R.id.tvTradeMessageLabel);
                                                                                        if (appCompatTextView10 != null) {
                                                                                            // Reached only when all 21 results are non-null, and
                                                                                            // root is passed twice so root and contentRoot hold
                                                                                            // one object.
                                                                                            return new TradingFlowBinding(constraintLayout, constraintLayout, constraintLayout2, group, appCompatImageView, linearLayout, linearLayout2, constraintLayout3, linearLayout3, progressBar, progressBar2, progressBar3, progressBar4, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10);
                                                                                        }
                                                                                        // Every earlier lookup succeeded, and only the last
                                                                                        // one, tvTradeMessageLabel, returned null.
                                                                                        missingId = tradeMessageLabelId;
                                                                                    } else {
                                                                                        missingId = tradeButtonId;
                                                                                    }
                                                                                } else {
                                                                                    missingId = spreadValueId;
                                                                                }
                                                                            } else {
                                                                                missingId = sentimentButtonId;
                                                                            }
                                                                        } else {
                                                                            missingId = sellSentimentPercentId;
                                                                        }
                                                                    } else {
                                                                        missingId = sellButtonValueId;
                                                                    }
                                                                } else {
                                                                    missingId = sellButtonLabelId;
                                                                }
                                                            } else {
                                                                // For example, if tvBuySentimentPercentValue and
                                                                // tvSellButtonValue are both absent, the chain stops
                                                                // at the first and ends here. Only
                                                                // tvBuySentimentPercentValue is named, and the
                                                                // second id is never looked up.
                                                                missingId = buySentimentPercentId;
                                                            }
                                                        } else {
                                                            missingId = buyButtonValueId;
                                                        }
                                                    } else {
                                                        missingId = buyButtonLabelId;
                                                    }
                                                } else {
                                                    missingId = sellSentimentProgressId;
                                                }
                                            } else {
                                                missingId = buySentimentProgressId;
                                            }
                                        } else {
                                            missingId = sellLoaderId;
                                        }
                                    } else {
                                        // Reached when pbButtonBuyLoader is null after the seven
                                        // container, group and icon lookups succeeded.
                                        missingId = buyLoaderId;
                                    }
                                } else {
                                    missingId = tradeMessageContainerId;
                                }
                            } else {
                                missingId = sentimentButtonContainerId;
                            }
                        } else {
                            missingId = sellContainerId;
                        }
                    } else {
                        missingId = buyContainerId;
                    }
                } else {
                    missingId = tradeMessageIconId;
                }
            } else {
                // Reached when clTradingFlowButtonsContainer was found but gSentimentsGroup was
                // not.
                missingId = sentimentsGroupId;
            }
        }
        // This throw is the single exit for every failure, and getResourceName turns the recorded
        // id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        // Returns root, which bind sets to the view it was given.
        return this.root;
    }
}
