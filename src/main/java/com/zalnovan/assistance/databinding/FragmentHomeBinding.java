/*
 * View binding for the home fragment layout. inflate builds the view tree and attaches it to the
 * parent only when asked, then bind looks up four image views and three LinearLayout rows by id
 * into final fields. getRoot returns the root LinearLayout.
 */
package com.zalnovan.assistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnovan.assistance.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llPrimaryWeb;

  @NonNull
  public final LinearLayout llSecondaryWeb;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPolicy, @NonNull ImageView ivRate,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llPrimaryWeb,
      @NonNull LinearLayout llSecondaryWeb) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.ivIcon = ivIcon;
    this.ivPolicy = ivPolicy;
    this.ivRate = ivRate;
    this.llAbout = llAbout;
    this.llPrimaryWeb = llPrimaryWeb;
    this.llSecondaryWeb = llSecondaryWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies the layout params for the root, and false leaves the attaching to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static FragmentHomeBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor order: the four ImageViews, then the about row and the two
    // web rows. The cast requires the layout's root to be a LinearLayout.
    return new FragmentHomeBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_feedback), rootView.findViewById(R.id.iv_icon),
        rootView.findViewById(R.id.iv_policy), rootView.findViewById(R.id.iv_rate),
        rootView.findViewById(R.id.ll_about), rootView.findViewById(R.id.ll_primary_web),
        rootView.findViewById(R.id.ll_secondary_web));
  }
}
