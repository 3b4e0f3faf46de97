/*
 * Binds the fragment_profile_menu layout to typed fields: a LinearLayout root holding a toolbar
 * include, a swipe-to-refresh scroll area and several widget blocks. inflate hands the root to
 * bind, which looks up 27 required ids in field order. bind turns six of them into nested bindings
 * from their included views and keeps seven skeleton views as plain View. The first missing id
 * breaks out of the lookup and is named in a NullPointerException; otherwise the constructor
 * receives every view and none of the 28 fields is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_profile_menu.xml. */
public final class FragmentProfileMenuBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the toolbar include, built in bind from the raw view held in the local toolbar_.
   */
  @NonNull
  public final ProfileToolbarMainBinding toolbar;

  @NonNull
  public final AppCompatTextView tvToolbarName;

  @NonNull
  public final AppCompatImageView ivSettingsBlack;

  /**
   * This SwipeRefreshLayout and the NestedScrollView below are each looked up from rootView on
   * their own; bind does not check how they nest.
   */
  @NonNull
  public final SwipeRefreshLayout srlSwipeContentLayout;

  @NonNull
  public final NestedScrollView svScrollContainer;

  @NonNull
  public final ProfileUserBlockBinding userProfileBlock;

  /**
   * Each of the five LinearLayout block containers is looked up separately from the widget binding
   * that follows it in bind, and both ids are required.
   */
  @NonNull
  public final LinearLayout clBlockVerificationContainer;

  @NonNull
  public final ProfileVerificationWidgetBinding verificationWidgetBlock;

  @NonNull
  public final LinearLayout clBlockGracePeriodContainer;

  @NonNull
  public final AppCompatTextView tvDescriptionGracePeriodWidget;

  @NonNull
  public final ProfileGracePeriodWidgetBinding gracePeriodWidget;

  @NonNull
  public final LinearLayout clBlockSwapFreeContainer;

  @NonNull
  public final ProfileSwapFreeWidgetBinding swapFreeWidgetBlock;

  @NonNull
  public final LinearLayout clBlockPartnershipSkeletonContainer;

  /**
   * The seven skeleton fields are plain View and receive no cast, so any view type under these ids
   * satisfies bind.
   */
  @NonNull
  public final View skeletonPartnershipHeader;

  @NonNull
  public final View skeletonPartnershipBalance;

  @NonNull
  public final View skeletonPartnershipBalanceValue;

  @NonNull
  public final View skeletonPartnershipClients;

  @NonNull
  public final View skeletonPartnershipClientsValue;

  @NonNull
  public final View skeletonPartnershipTotal;

  @NonNull
  public final View skeletonPartnershipTotalValue;

  @NonNull
  public final LinearLayout clBlockPartnershipContainer;

  /**
   * Nested binding for the include under R.id.partnershipWidgetBlock, the last of the six built in
   * bind.
   */
  @NonNull
  public final ProfilePartnershipWidgetBinding partnershipWidgetBlock;

  @NonNull
  public final AppCompatTextView tvTransactionHistory;

  @NonNull
  public final AppCompatTextView tvBonuses;

  @NonNull
  public final AppCompatTextView tvLiveChat;

  @NonNull
  public final AppCompatTextView tvCopytrading;

  public FragmentProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull ProfileToolbarMainBinding toolbar, @NonNull AppCompatTextView tvToolbarName, @NonNull AppCompatImageView ivSettingsBlack, @NonNull SwipeRefreshLayout srlSwipeContentLayout, @NonNull NestedScrollView svScrollContainer, @NonNull ProfileUserBlockBinding userProfileBlock, @NonNull LinearLayout clBlockVerificationContainer, @NonNull ProfileVerificationWidgetBinding verificationWidgetBlock, @NonNull LinearLayout clBlockGracePeriodContainer, @NonNull AppCompatTextView tvDescriptionGracePeriodWidget, @NonNull ProfileGracePeriodWidgetBinding gracePeriodWidget, @NonNull LinearLayout clBlockSwapFreeContainer, @NonNull ProfileSwapFreeWidgetBinding swapFreeWidgetBlock, @NonNull LinearLayout clBlockPartnershipSkeletonContainer, @NonNull View skeletonPartnershipHeader, @NonNull View skeletonPartnershipBalance, @NonNull View skeletonPartnershipBalanceValue, @NonNull View skeletonPartnershipClients, @NonNull View skeletonPartnershipClientsValue, @NonNull View skeletonPartnershipTotal, @NonNull View skeletonPartnershipTotalValue, @NonNull LinearLayout clBlockPartnershipContainer, @NonNull ProfilePartnershipWidgetBinding partnershipWidgetBlock, @NonNull AppCompatTextView tvTransactionHistory, @NonNull AppCompatTextView tvBonuses, @NonNull AppCompatTextView tvLiveChat, @NonNull AppCompatTextView tvCopytrading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbarName = tvToolbarName;
    this.ivSettingsBlack = ivSettingsBlack;
    this.srlSwipeContentLayout = srlSwipeContentLayout;
    this.svScrollContainer = svScrollContainer;
    this.userProfileBlock = userProfileBlock;
    this.clBlockVerificationContainer = clBlockVerificationContainer;
    this.verificationWidgetBlock = verificationWidgetBlock;
    this.clBlockGracePeriodContainer = clBlockGracePeriodContainer;
    this.tvDescriptionGracePeriodWidget = tvDescriptionGracePeriodWidget;
    this.gracePeriodWidget = gracePeriodWidget;
    this.clBlockSwapFreeContainer = clBlockSwapFreeContainer;
    this.swapFreeWidgetBlock = swapFreeWidgetBlock;
    this.clBlockPartnershipSkeletonContainer = clBlockPartnershipSkeletonContainer;
    this.skeletonPartnershipHeader = skeletonPartnershipHeader;
    this.skeletonPartnershipBalance = skeletonPartnershipBalance;
    this.skeletonPartnershipBalanceValue = skeletonPartnershipBalanceValue;
    this.skeletonPartnershipClients = skeletonPartnershipClients;
    this.skeletonPartnershipClientsValue = skeletonPartnershipClientsValue;
    this.skeletonPartnershipTotal = skeletonPartnershipTotal;
    this.skeletonPartnershipTotalValue = skeletonPartnershipTotalValue;
    this.clBlockPartnershipContainer = clBlockPartnershipContainer;
    this.partnershipWidgetBlock = partnershipWidgetBlock;
    this.tvTransactionHistory = tvTransactionHistory;
    this.tvBonuses = tvBonuses;
    this.tvLiveChat = tvLiveChat;
    this.tvCopytrading = tvCopytrading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is unmarked but dereferenced only when attachToParent is true; inflating with
   * attachToRoot false makes the inflater return the layout's own root, which bind then receives.
   */
  @NonNull
  public static FragmentProfileMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still leaves the inflated root attached to
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id, and ClassCastException if rootView is
   * not a LinearLayout or a found view does not match its local's type.
   */
  @NonNull
  public static FragmentProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id still holding that lookup's id; the code after
    // the block runs only on a miss, since full success returns inside.
    missingId: {
      id = R.id.toolbar;
      // Raw include views take a trailing underscore so that the plain name stays free for the
      // nested binding built from them.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so an exception from its bind stops
      // this one before later ids are checked.
      ProfileToolbarMainBinding toolbar = ProfileToolbarMainBinding.bind(toolbar_);
      id = R.id.tvToolbarName;
      AppCompatTextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }
      id = R.id.ivSettingsBlack;
      AppCompatImageView ivSettingsBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsBlack == null) {
        break missingId;
      }
      id = R.id.srlSwipeContentLayout;
      SwipeRefreshLayout srlSwipeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipeContentLayout == null) {
        break missingId;
      }
      id = R.id.svScrollContainer;
      NestedScrollView svScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContainer == null) {
        break missingId;
      }
      id = R.id.userProfileBlock;
      // The second include; like the others it is found as a plain View and only then wrapped in
      // its binding.
      View userProfileBlock_ = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBlock_ == null) {
        break missingId;
      }
      ProfileUserBlockBinding userProfileBlock = ProfileUserBlockBinding.bind(userProfileBlock_);
      id = R.id.clBlockVerificationContainer;
      LinearLayout clBlockVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockVerificationContainer == null) {
        break missingId;
      }
      id = R.id.verificationWidgetBlock;
      View verificationWidgetBlock_ = ViewBindings.findChildViewById(rootView, id);
      if (verificationWidgetBlock_ == null) {
        break missingId;
      }
      ProfileVerificationWidgetBinding verificationWidgetBlock = ProfileVerificationWidgetBinding.bind(verificationWidgetBlock_);
      id = R.id.clBlockGracePeriodContainer;
      LinearLayout clBlockGracePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockGracePeriodContainer == null) {
        break missingId;
      }
      id = R.id.tvDescriptionGracePeriodWidget;
      // Looked up from rootView rather than through the grace period binding, so it is a required
      // id of this layout in its own right.
      AppCompatTextView tvDescriptionGracePeriodWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionGracePeriodWidget == null) {
        break missingId;
      }
      id = R.id.gracePeriodWidget;
      View gracePeriodWidget_ = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodWidget_ == null) {
        break missingId;
      }
      ProfileGracePeriodWidgetBinding gracePeriodWidget = ProfileGracePeriodWidgetBinding.bind(gracePeriodWidget_);
      id = R.id.clBlockSwapFreeContainer;
      LinearLayout clBlockSwapFreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockSwapFreeContainer == null) {
        break missingId;
      }
      id = R.id.swapFreeWidgetBlock;
      View swapFreeWidgetBlock_ = ViewBindings.findChildViewById(rootView, id);
      if (swapFreeWidgetBlock_ == null) {
        break missingId;
      }
      ProfileSwapFreeWidgetBinding swapFreeWidgetBlock = ProfileSwapFreeWidgetBinding.bind(swapFreeWidgetBlock_);
      id = R.id.clBlockPartnershipSkeletonContainer;
      LinearLayout clBlockPartnershipSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockPartnershipSkeletonContainer == null) {
        break missingId;
      }
      // The seven skeleton lookups run back to back; if skeletonPartnershipClients is absent, for
      // example, the three skeleton lookups before it succeed and the break reports
      // R.id.skeletonPartnershipClients.
      id = R.id.skeletonPartnershipHeader;
      View skeletonPartnershipHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipHeader == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipBalance;
      View skeletonPartnershipBalance = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipBalance == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipBalanceValue;
      View skeletonPartnershipBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipBalanceValue == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipClients;
      View skeletonPartnershipClients = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipClients == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipClientsValue;
      View skeletonPartnershipClientsValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipClientsValue == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipTotal;
      View skeletonPartnershipTotal = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipTotal == null) {
        break missingId;
      }
      id = R.id.skeletonPartnershipTotalValue;
      View skeletonPartnershipTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPartnershipTotalValue == null) {
        break missingId;
      }
      id = R.id.clBlockPartnershipContainer;
      LinearLayout clBlockPartnershipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBlockPartnershipContainer == null) {
        break missingId;
      }
      id = R.id.partnershipWidgetBlock;
      View partnershipWidgetBlock_ = ViewBindings.findChildViewById(rootView, id);
      if (partnershipWidgetBlock_ == null) {
        break missingId;
      }
      ProfilePartnershipWidgetBinding partnershipWidgetBlock = ProfilePartnershipWidgetBinding.bind(partnershipWidgetBlock_);
      id = R.id.tvTransactionHistory;
      AppCompatTextView tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }
      id = R.id.tvBonuses;
      AppCompatTextView tvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvBonuses == null) {
        break missingId;
      }
      id = R.id.tvLiveChat;
      AppCompatTextView tvLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChat == null) {
        break missingId;
      }
      id = R.id.tvCopytrading;
      AppCompatTextView tvCopytrading = ViewBindings.findChildViewById(rootView, id);
      if (tvCopytrading == null) {
        break missingId;
      }
      // Reached only after all 27 lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FragmentProfileMenuBinding((LinearLayout) rootView, toolbar, tvToolbarName, ivSettingsBlack, srlSwipeContentLayout, svScrollContainer, userProfileBlock, clBlockVerificationContainer, verificationWidgetBlock, clBlockGracePeriodContainer, tvDescriptionGracePeriodWidget, gracePeriodWidget, clBlockSwapFreeContainer, swapFreeWidgetBlock, clBlockPartnershipSkeletonContainer, skeletonPartnershipHeader, skeletonPartnershipBalance, skeletonPartnershipBalanceValue, skeletonPartnershipClients, skeletonPartnershipClientsValue, skeletonPartnershipTotal, skeletonPartnershipTotalValue, clBlockPartnershipContainer, partnershipWidgetBlock, tvTransactionHistory, tvBonuses, tvLiveChat, tvCopytrading);
    }
    // getResourceName turns the stored id into its full package:type/entry form for the message,
    // for example the name of R.id.tvCopytrading when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
