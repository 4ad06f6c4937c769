/*
 * Turns a single tap on a RecyclerView row into a call with the row's view and its adapter
 * position, and uses a GestureDetector to tell a tap apart from a scroll or other gesture.
 */
package com.norvavik.common.views.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row with its adapter position.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  private final OnItemClickListener listener;
  private final GestureDetector gestureDetector;

  public RecyclerItemClickListener(final Context context, final OnItemClickListener listener) {
    this.listener = listener;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      // Returning true makes onTouchEvent report true on the finger-up of a single tap, which is
      // the case onInterceptTouchEvent acts on.
      @Override public boolean onSingleTapUp(final MotionEvent e) {
        return true;
      }
    });
  }

  @Override public boolean onInterceptTouchEvent(final RecyclerView view, final MotionEvent e) {
    final View child = view.findChildViewUnder(e.getX(), e.getY());
    if (child != null && gestureDetector.onTouchEvent(e)) {
      // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or laid
      // out again.
      listener.onItemClick(child, view.getChildAdapterPosition(child));
      // Intercepting keeps the event from also reaching the row itself.
      return true;
    }
    return false;
  }
}
