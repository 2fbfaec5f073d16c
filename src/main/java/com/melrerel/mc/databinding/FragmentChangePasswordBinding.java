/*
 * Binds fragment_change_password: a ConstraintLayout root with a Button, an EditText and three
 * TextViews, all required. inflate creates the tree and delegates to bind. bind finds the five
 * views by ID in field order and returns a binding holding them, or throws NullPointerException
 * naming the first ID it could not find. getRoot returns the root cast in bind.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNextStep;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvForgetPassword;

    private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep, @NonNull EditText etPassword, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvForgetPassword) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.etPassword = etPassword;
        this.textView = textView;
        this.textView2 = textView2;
        this.tvForgetPassword = tvForgetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is returned; parent supplies layout params and is
        // added to only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup; for example, if etPassword is missing, the break
        // leaves id at R.id.etPassword and the message names that resource.
        int id;
        missingId:
        {
            id = R.id.btnNextStep;
            Button btnNextStep = (Button) rootView.findViewById(id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = (EditText) rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvForgetPassword;
            TextView tvForgetPassword = (TextView) rootView.findViewById(id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root cast here throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnNextStep, etPassword, textView, textView2, tvForgetPassword);
        }
        // Only reached by a break from one of the five checks above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
