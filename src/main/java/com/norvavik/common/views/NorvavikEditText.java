/*
 * Wraps a single-line EditText and a chevron image in one horizontal row, and passes text, hint,
 * icon, listener, IME and keyboard calls through to the inner field so callers never handle it
 * directly. Subclasses reach the field through the protected editText, for example to change its
 * input type.
 */
package com.norvavik.common.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A single-line text field with an icon in front and an optional chevron behind.
 */
public class NorvavikEditText extends LinearLayout {
  protected final EditText editText;
  private final ImageView chevron;

  public NorvavikEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    editText = new EditText(context);
    editText.setSingleLine(true);
    // A width of 0 with weight 1 lets the field fill whatever width the chevron leaves, whether or
    // not the chevron is shown.
    addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    chevron = new ImageView(context);
    chevron.setImageResource(android.R.drawable.ic_media_play);
    // GONE rather than INVISIBLE, so the hidden chevron takes no width and the field spans the
    // whole row.
    chevron.setVisibility(GONE);
    addView(chevron);
  }

  public String getText() {
    return editText.getText().toString();
  }

  public void setText(final String text) {
    editText.setText(text);
  }

  public void setHint(final String hint) {
    editText.setHint(hint);
  }

  public void setDrawable(final int drawable) {
    // The drawable is a resource id placed in the left compound slot; 0 in the other three slots
    // means no image there.
    editText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
  }

  public void addTextWatcher(final TextWatcher watcher) {
    editText.addTextChangedListener(watcher);
  }

  public void removeTextWatcher(final TextWatcher watcher) {
    editText.removeTextChangedListener(watcher);
  }

  public void setEditorActionListener(final TextView.OnEditorActionListener listener) {
    editText.setOnEditorActionListener(listener);
  }

  public void setImeOption(final int imeOption) {
    editText.setImeOptions(imeOption);
  }

  public void showChevron(final boolean show, final OnClickListener listener) {
    chevron.setVisibility(show ? VISIBLE : GONE);
    // The listener is replaced even when hiding, so calling with false and null also drops an
    // earlier listener.
    chevron.setOnClickListener(listener);
  }

  public void showKeyboard() {
    new KeyboardController().show(editText);
  }

  public void hideKeyboard() {
    new KeyboardController().hide(getContext(), editText);
  }
}
