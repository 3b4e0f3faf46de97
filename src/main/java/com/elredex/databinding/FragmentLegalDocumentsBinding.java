/*
 * Binds a legal-documents screen: a toolbar bound through its own ToolbarBinding and nine text
 * views, one per document title. The inflate overloads create the LinearLayout tree and delegate
 * to bind. bind resolves the toolbar first and then the nine texts in declaration order, building
 * the binding only when all ten ids are found. The first id not found ends the lookups and is
 * reported by resource name in a NullPointerException. All fields are final and all are public
 * except the root, which callers reach through getRoot.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_legal_documents.xml. */
public final class FragmentLegalDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made by ToolbarBinding.bind from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvLicense;

  @NonNull
  public final AppCompatTextView tvClientAgreement;

  @NonNull
  public final AppCompatTextView tvBrokerAgreement;

  @NonNull
  public final AppCompatTextView tvLaunderingPolicy;

  @NonNull
  public final AppCompatTextView tvApplicationPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRefundPolicy;

  @NonNull
  public final AppCompatTextView tvComplaintProcedure;

  @NonNull
  public final AppCompatTextView tvRiskDisclosure;

  /**
   * Stores the arguments without lookups or null checks; bind supplies views it has already found
   * and checked.
   */
  public FragmentLegalDocumentsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvLicense, @NonNull AppCompatTextView tvClientAgreement, @NonNull AppCompatTextView tvBrokerAgreement, @NonNull AppCompatTextView tvLaunderingPolicy, @NonNull AppCompatTextView tvApplicationPrivacyPolicy, @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvRefundPolicy, @NonNull AppCompatTextView tvComplaintProcedure, @NonNull AppCompatTextView tvRiskDisclosure) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLicense = tvLicense;
    this.tvClientAgreement = tvClientAgreement;
    this.tvBrokerAgreement = tvBrokerAgreement;
    this.tvLaunderingPolicy = tvLaunderingPolicy;
    this.tvApplicationPrivacyPolicy = tvApplicationPrivacyPolicy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRefundPolicy = tvRefundPolicy;
    this.tvComplaintProcedure = tvComplaintProcedure;
    this.tvRiskDisclosure = tvRiskDisclosure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; addView below attaches only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_legal_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id at the failed view; for example,
    // with tvRefundPolicy absent, the toolbar and six texts succeed and the message names
    // tvRefundPolicy.
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View since it is only passed to ToolbarBinding.bind.
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);
      id = R.id.tvLicense;
      AppCompatTextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }
      id = R.id.tvClientAgreement;
      AppCompatTextView tvClientAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvClientAgreement == null) {
        break missingId;
      }
      id = R.id.tvBrokerAgreement;
      AppCompatTextView tvBrokerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerAgreement == null) {
        break missingId;
      }
      id = R.id.tvLaunderingPolicy;
      AppCompatTextView tvLaunderingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunderingPolicy == null) {
        break missingId;
      }
      id = R.id.tvApplicationPrivacyPolicy;
      AppCompatTextView tvApplicationPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.tvRefundPolicy;
      AppCompatTextView tvRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicy == null) {
        break missingId;
      }
      id = R.id.tvComplaintProcedure;
      AppCompatTextView tvComplaintProcedure = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintProcedure == null) {
        break missingId;
      }
      id = R.id.tvRiskDisclosure;
      AppCompatTextView tvRiskDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskDisclosure == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentLegalDocumentsBinding((LinearLayout) rootView, toolbar, tvLicense, tvClientAgreement, tvBrokerAgreement, tvLaunderingPolicy, tvApplicationPrivacyPolicy, tvPrivacyPolicy, tvRefundPolicy, tvComplaintProcedure, tvRiskDisclosure);
    }
    // getResourceName renders id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
