/*
 * Binds the dialog_more_bottom layout to eight typed children: a close TextView, a separator View,
 * and three ImageView and LinearLayout pairs. inflate builds the tree and bind looks up each child
 * in turn. The first missing id ends the call with a NullPointerException naming it, and nothing
 * is constructed. On success every field is non-null and the root is cast to ConstraintLayout.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogMoreBottomBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView radarCloseTxt;
    @NonNull
    public final View radarSeparator2;
    /**
     * The ImageView and LinearLayout fields alternate, and bind looks them up in that same order,
     * so the exception reports the earliest missing one in this list.
     */
    @NonNull
    public final ImageView sendCall;
    @NonNull
    public final LinearLayout sendCallLyt;
    @NonNull
    public final ImageView sendMessage;
    @NonNull
    public final LinearLayout sendMessageLyt;
    @NonNull
    public final ImageView sendWxImg;
    @NonNull
    public final LinearLayout sendWxLyt;
    
    /**
     * Constructor order matches field order, and bind passes the eight found views by position.
     * Swapping two arguments of the same type would still compile but bind the wrong view.
     */
    private DialogMoreBottomBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView radarCloseTxt, @NonNull final View radarSeparator2, @NonNull final ImageView sendCall, @NonNull final LinearLayout sendCallLyt, @NonNull final ImageView sendMessage, @NonNull final LinearLayout sendMessageLyt, @NonNull final ImageView sendWxImg, @NonNull final LinearLayout sendWxLyt) {
        this.rootView = rootView;
        this.radarCloseTxt = radarCloseTxt;
        this.radarSeparator2 = radarSeparator2;
        this.sendCall = sendCall;
        this.sendCallLyt = sendCallLyt;
        this.sendMessage = sendMessage;
        this.sendMessageLyt = sendMessageLyt;
        this.sendWxImg = sendWxImg;
        this.sendWxLyt = sendWxLyt;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogMoreBottomBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogMoreBottomBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent passed to inflate only supplies LayoutParams for the root. Attaching, if
        // asked, happens with addView right after, which needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.dialog_more_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogMoreBottomBinding bind(@NonNull final View view) {
        // Lookups mix literal resource ids and R.id constants. Either way, the id must exist as a
        // view of the cast type, or a NullPointerException or ClassCastException follows.
        final TextView textView = (TextView)view.findViewById(2131297312);
        if (textView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131297312);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        // The separator is held as a plain View, so no cast can fail for it.
        final View child = view.findViewById(R.id.radarSeparator2);
        if (child == null) {
            final String resourceName = view.getResources().getResourceName(R.id.radarSeparator2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final ImageView imageView = (ImageView)view.findViewById(R.id.sendCall);
        if (imageView == null) {
            final String resourceName2 = view.getResources().getResourceName(R.id.sendCall);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        // Each LinearLayout lookup casts its result, so a view of another class under this id
        // throws ClassCastException rather than the missing-view exception.
        final LinearLayout linearLayout = (LinearLayout)view.findViewById(2131297707);
        if (linearLayout == null) {
            final String resourceName3 = view.getResources().getResourceName(2131297707);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        final ImageView imageView2 = (ImageView)view.findViewById(R.id.sendMessage);
        if (imageView2 == null) {
            final String resourceName4 = view.getResources().getResourceName(R.id.sendMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        final LinearLayout linearLayout2 = (LinearLayout)view.findViewById(2131297709);
        if (linearLayout2 == null) {
            final String resourceName5 = view.getResources().getResourceName(2131297709);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        final ImageView imageView3 = (ImageView)view.findViewById(R.id.sendWxImg);
        if (imageView3 == null) {
            final String resourceName6 = view.getResources().getResourceName(R.id.sendWxImg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
        }
        final LinearLayout linearLayout3 = (LinearLayout)view.findViewById(2131297712);
        if (linearLayout3 != null) {
            // Reached only once all eight lookups have returned views. The argument order here
            // fixes which view each field gets.
            return new DialogMoreBottomBinding((ConstraintLayout)view, textView, child, imageView, linearLayout, imageView2, linearLayout2, imageView3, linearLayout3);
        }
        final String resourceName7 = view.getResources().getResourceName(2131297712);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
    }
}
