/*
 * Wraps a history-tab item whose LinearLayout root holds an icon and a line view. inflate builds
 * R.layout.item_tab_history detached and passes it to bind. bind checks both children in order,
 * keeps the root and the line view, and throws with the resource name of the first child that is
 * missing.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTabHistoryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View vTabHistoryLine;

    public ItemTabHistoryBinding(@NonNull LinearLayout root, @NonNull View vTabHistoryLine) {
        this.root = root;
        this.vTabHistoryLine = vTabHistoryLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemTabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root is not attached and receives
        // no parent layout parameters.
        return bind(inflater.inflate(R.layout.item_tab_history, null, false));
    }

    @NonNull
    public static ItemTabHistoryBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing id is reported.
        int id;
        // id is updated before each lookup, so after a break it names the first absent view. The
        // icon is checked for presence only; only the line view is stored.
        missingId: {
            id = R.id.imgTabHistoryIcon;
            AppCompatImageView imgTabHistoryIcon = ViewBindings.findChildViewById(rootView, R.id.imgTabHistoryIcon);
            if (imgTabHistoryIcon == null) {
                break missingId;
            }

            id = R.id.vTabHistoryLine;
            View vTabHistoryLine = ViewBindings.findChildViewById(rootView, R.id.vTabHistoryLine);
            if (vTabHistoryLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemTabHistoryBinding((LinearLayout) rootView, vTabHistoryLine);
        }
        // The message uses the full resource name, for example package:id/vTabHistoryLine when the
        // line view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
