/*
 * Wraps an inflated setting-row layout whose root is a LinearLayout and exposes only that root.
 * inflate builds R.layout.item_setting and passes it to bind. bind checks that the icon and name
 * children exist before it wraps the root. It looks up both children but stores neither.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ItemSettingBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the layout's own root comes back
        // detached and no layout parameters are generated for it. The caller must add getRoot() to
        // a parent itself.
        return bind(inflater.inflate(R.layout.item_setting, null, false));
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing id is reported.
        int id;
        missingId: {
            // id is assigned before each lookup. When the block is left by break, id therefore
            // holds the first view in this order that was not found.
            id = R.id.imgSettingIcon;
            AppCompatImageView imgSettingIcon = ViewBindings.findChildViewById(rootView, R.id.imgSettingIcon);
            if (imgSettingIcon == null) {
                break missingId;
            }

            id = R.id.txtSettingName;
            GilRoyW400TextView txtSettingName = ViewBindings.findChildViewById(rootView, R.id.txtSettingName);
            if (txtSettingName == null) {
                break missingId;
            }

            // This line is reached only when both lookups succeed. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemSettingBinding((LinearLayout) rootView);
        }
        // getResourceName gives the "package:type/entry" form, e.g.
        // "com.solrilin.fitbitandroid:id/txtSettingName" when the name view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
