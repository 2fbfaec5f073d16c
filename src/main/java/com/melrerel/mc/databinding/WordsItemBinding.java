/*
 * Holds typed references to the views of the words_item layout so callers reach them without
 * repeated lookups. inflate builds the layout and hands the new root to bind, which looks up each
 * required child by id and builds the binding only if every lookup succeeds. The root must itself
 * be a ConstraintLayout, and it also serves as wordsItemLyt. When a child is absent, bind throws
 * with the resource name of the first missing id rather than returning a partial binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class WordsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wordsDescriptionTxt;

  @NonNull
  public final ImageView wordsFolderImg;

  @NonNull
  public final TextView wordsFolderTxt;

  @NonNull
  public final RelativeLayout wordsIconBackgroundLyt;

  @NonNull
  public final ImageView wordsIconImg;

  @NonNull
  public final ImageView wordsItemImg;

  @NonNull
  public final ConstraintLayout wordsItemLyt;

  @NonNull
  public final TextView wordsItemTxt;

  @NonNull
  public final TextView wordsTitleTxt;

  /**
   * Private so that instances come only from bind, which has already checked every view passed
   * here for null.
   */
  private WordsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wordsDescriptionTxt, @NonNull ImageView wordsFolderImg,
      @NonNull TextView wordsFolderTxt, @NonNull RelativeLayout wordsIconBackgroundLyt,
      @NonNull ImageView wordsIconImg, @NonNull ImageView wordsItemImg,
      @NonNull ConstraintLayout wordsItemLyt, @NonNull TextView wordsItemTxt,
      @NonNull TextView wordsTitleTxt) {
    this.rootView = rootView;
    this.wordsDescriptionTxt = wordsDescriptionTxt;
    this.wordsFolderImg = wordsFolderImg;
    this.wordsFolderTxt = wordsFolderTxt;
    this.wordsIconBackgroundLyt = wordsIconBackgroundLyt;
    this.wordsIconImg = wordsIconImg;
    this.wordsItemImg = wordsItemImg;
    this.wordsItemLyt = wordsItemLyt;
    this.wordsItemTxt = wordsItemTxt;
    this.wordsTitleTxt = wordsTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards, so
    // parent still supplies layout params when the view is not attached.
    View root = inflater.inflate(R.layout.words_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.wordsDescriptionTxt;
      TextView wordsDescriptionTxt = rootView.findViewById(id);
      if (wordsDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.wordsFolderImg;
      ImageView wordsFolderImg = rootView.findViewById(id);
      if (wordsFolderImg == null) {
        break missingId;
      }

      id = R.id.wordsFolderTxt;
      TextView wordsFolderTxt = rootView.findViewById(id);
      if (wordsFolderTxt == null) {
        break missingId;
      }

      id = R.id.wordsIconBackgroundLyt;
      RelativeLayout wordsIconBackgroundLyt = rootView.findViewById(id);
      if (wordsIconBackgroundLyt == null) {
        break missingId;
      }

      id = R.id.wordsIconImg;
      ImageView wordsIconImg = rootView.findViewById(id);
      if (wordsIconImg == null) {
        break missingId;
      }

      id = R.id.wordsItemImg;
      ImageView wordsItemImg = rootView.findViewById(id);
      if (wordsItemImg == null) {
        break missingId;
      }

      // No lookup, because the root is the item layout itself; a root of any other type fails here
      // with a ClassCastException.
      ConstraintLayout wordsItemLyt = (ConstraintLayout) rootView;

      id = R.id.wordsItemTxt;
      TextView wordsItemTxt = rootView.findViewById(id);
      if (wordsItemTxt == null) {
        break missingId;
      }

      id = R.id.wordsTitleTxt;
      TextView wordsTitleTxt = rootView.findViewById(id);
      if (wordsTitleTxt == null) {
        break missingId;
      }

      return new WordsItemBinding((ConstraintLayout) rootView, wordsDescriptionTxt, wordsFolderImg,
          wordsFolderTxt, wordsIconBackgroundLyt, wordsIconImg, wordsItemImg, wordsItemLyt,
          wordsItemTxt, wordsTitleTxt);
    }
    // Reached only through a break, so id names the first child that findViewById could not find,
    // in the order the lookups are made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
