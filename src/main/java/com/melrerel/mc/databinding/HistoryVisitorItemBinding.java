/*
 * Binds one history visitor row layout, exposing its avatar, sex, arrow and three-dot images, two
 * LinearLayouts and nine TextViews as typed fields under a ConstraintLayout root. An inflate
 * overload builds the tree from history_visitor_item and passes it to bind, which looks up fifteen
 * children by id in a fixed order and throws at the first absent one. The three-argument inflate
 * is the form to use when the row is inflated against a list parent, since it keeps the parent's
 * layout parameters without attaching.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class HistoryVisitorItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView avatarImg;

@NonNull
public final LinearLayout countLyt;

@NonNull
public final LinearLayout descriptionLyt;

@NonNull
public final TextView fromTxt;

@NonNull
public final ImageView rightArrowImg;

@NonNull
public final ImageView sexImg;

@NonNull
public final ImageView threeDotImg;

@NonNull
public final TextView timeTxt;

@NonNull
public final TextView titleTxt;

@NonNull
public final TextView visitDescriptionDownTxt;

@NonNull
public final TextView visitDescriptionUpTxt;

@NonNull
public final TextView visitDuringTxt;

@NonNull
public final TextView visitForwardTxt;

@NonNull
public final TextView visitTimesTxt;

@NonNull
public final TextView visitorTypeTxt;

/**
 * Private, so every instance comes from bind with all fifteen children already checked non-null;
 * arguments arrive in the same order bind looks them up.
 */
private HistoryVisitorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImg,
    @NonNull LinearLayout countLyt, @NonNull LinearLayout descriptionLyt,
    @NonNull TextView fromTxt, @NonNull ImageView rightArrowImg, @NonNull ImageView sexImg,
    @NonNull ImageView threeDotImg, @NonNull TextView timeTxt, @NonNull TextView titleTxt,
    @NonNull TextView visitDescriptionDownTxt, @NonNull TextView visitDescriptionUpTxt,
    @NonNull TextView visitDuringTxt, @NonNull TextView visitForwardTxt,
    @NonNull TextView visitTimesTxt, @NonNull TextView visitorTypeTxt) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.countLyt = countLyt;
    this.descriptionLyt = descriptionLyt;
    this.fromTxt = fromTxt;
    this.rightArrowImg = rightArrowImg;
    this.sexImg = sexImg;
    this.threeDotImg = threeDotImg;
    this.timeTxt = timeTxt;
    this.titleTxt = titleTxt;
    this.visitDescriptionDownTxt = visitDescriptionDownTxt;
    this.visitDescriptionUpTxt = visitDescriptionUpTxt;
    this.visitDuringTxt = visitDuringTxt;
    this.visitForwardTxt = visitForwardTxt;
    this.visitTimesTxt = visitTimesTxt;
    this.visitorTypeTxt = visitorTypeTxt;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static HistoryVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static HistoryVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout parameters without adding the
    // view; the explicit addView below needs a non-null parent when attachToParent is true, and
    // passing false keeps the row unattached, as list adapters need.
    View root = inflater.inflate(R.layout.history_visitor_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required child throws even though the
    // view has already been added to the parent.
    return bind(root);
}

@NonNull
public static HistoryVisitorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // Lookups run in alphabetical order of the fields, and id is overwritten before each, so
        // on a break it names the first child not found; for example, if sexImg and visitorTypeTxt
        // are both absent, the message names sexImg.
        id = R.id.avatarImg;
        // findViewById searches the whole subtree, and each cast throws ClassCastException if the
        // view carrying that id is of a different type than the field.
        ImageView avatarImg = (ImageView) rootView.findViewById(id);
        if (avatarImg == null) {
            break missingId;
        }

        id = R.id.countLyt;
        LinearLayout countLyt = (LinearLayout) rootView.findViewById(id);
        if (countLyt == null) {
            break missingId;
        }

        id = R.id.descriptionLyt;
        LinearLayout descriptionLyt = (LinearLayout) rootView.findViewById(id);
        if (descriptionLyt == null) {
            break missingId;
        }

        id = R.id.fromTxt;
        TextView fromTxt = (TextView) rootView.findViewById(id);
        if (fromTxt == null) {
            break missingId;
        }

        id = R.id.rightArrowImg;
        ImageView rightArrowImg = (ImageView) rootView.findViewById(id);
        if (rightArrowImg == null) {
            break missingId;
        }

        id = R.id.sexImg;
        ImageView sexImg = (ImageView) rootView.findViewById(id);
        if (sexImg == null) {
            break missingId;
        }

        id = R.id.threeDotImg;
        ImageView threeDotImg = (ImageView) rootView.findViewById(id);
        if (threeDotImg == null) {
            break missingId;
        }

        id = R.id.timeTxt;
        TextView timeTxt = (TextView) rootView.findViewById(id);
        if (timeTxt == null) {
            break missingId;
        }

        id = R.id.titleTxt;
        TextView titleTxt = (TextView) rootView.findViewById(id);
        if (titleTxt == null) {
            break missingId;
        }

        id = R.id.visitDescriptionDownTxt;
        TextView visitDescriptionDownTxt = (TextView) rootView.findViewById(id);
        if (visitDescriptionDownTxt == null) {
            break missingId;
        }

        id = R.id.visitDescriptionUpTxt;
        TextView visitDescriptionUpTxt = (TextView) rootView.findViewById(id);
        if (visitDescriptionUpTxt == null) {
            break missingId;
        }

        id = R.id.visitDuringTxt;
        TextView visitDuringTxt = (TextView) rootView.findViewById(id);
        if (visitDuringTxt == null) {
            break missingId;
        }

        id = R.id.visitForwardTxt;
        TextView visitForwardTxt = (TextView) rootView.findViewById(id);
        if (visitForwardTxt == null) {
            break missingId;
        }

        id = R.id.visitTimesTxt;
        TextView visitTimesTxt = (TextView) rootView.findViewById(id);
        if (visitTimesTxt == null) {
            break missingId;
        }

        id = R.id.visitorTypeTxt;
        TextView visitorTypeTxt = (TextView) rootView.findViewById(id);
        if (visitorTypeTxt == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a root
        // of another type fails here rather than earlier.
        return new HistoryVisitorItemBinding((ConstraintLayout) rootView, avatarImg, countLyt,
            descriptionLyt, fromTxt, rightArrowImg, sexImg, threeDotImg, timeTxt, titleTxt,
            visitDescriptionDownTxt, visitDescriptionUpTxt, visitDuringTxt, visitForwardTxt,
            visitTimesTxt, visitorTypeTxt);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name,
    // so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
