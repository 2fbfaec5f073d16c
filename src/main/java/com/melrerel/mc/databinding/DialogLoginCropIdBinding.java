/*
 * Binds the dialog_login_crop_id layout to typed fields for a title TextView, an EditText and a
 * second TextView. inflate builds the view tree, and bind checks the three children in that order.
 * bind throws a NullPointerException that names the first missing id, so a returned binding never
 * holds a null field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogLoginCropIdBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView dialogTvTitle;
    @NonNull
    public final EditText etView;
    @NonNull
    public final TextView tvContactKF;
    
    private DialogLoginCropIdBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView dialogTvTitle, @NonNull final EditText etView, @NonNull final TextView tvContactKF) {
        this.rootView = rootView;
        this.dialogTvTitle = dialogTvTitle;
        this.etView = etView;
        this.tvContactKF = tvContactKF;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogLoginCropIdBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
        // not turned into LayoutParams.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogLoginCropIdBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_login_crop_id, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogLoginCropIdBinding bind(@NonNull final View view) {
        // Two lookups use literal resource ids and the last uses R.id.tvContactKF. Each result is
        // cast to the field's type, so a view of another type under the same id throws
        // ClassCastException.
        final TextView textView = (TextView)view.findViewById(2131296671);
        if (textView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131296671);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final EditText editText = (EditText)view.findViewById(2131296712);
        if (editText == null) {
            final String resourceName = view.getResources().getResourceName(2131296712);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView textView2 = (TextView)view.findViewById(R.id.tvContactKF);
        if (textView2 != null) {
            // The root itself is cast to ConstraintLayout, so bind also rejects a view whose root
            // is another layout type.
            return new DialogLoginCropIdBinding((ConstraintLayout)view, textView, editText, textView2);
        }
        final String resourceName2 = view.getResources().getResourceName(R.id.tvContactKF);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
