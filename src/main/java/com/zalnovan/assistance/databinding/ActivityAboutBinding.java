/*
 * View binding for the about layout: inflate builds the layout and looks up the root LinearLayout
 * and two text views by id, and the binding holds them in final fields.
 */
package com.zalnovan.assistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zalnovan.assistance.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and its layout params are
    // not resolved against any parent; the caller places it.
    View root = inflater.inflate(R.layout.activity_about, null, false);
    return new ActivityAboutBinding((LinearLayout) root, root.findViewById(R.id.tv_app_name),
        root.findViewById(R.id.tv_version));
  }
}
