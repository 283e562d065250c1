/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks by feeding them to
 * a GestureDetector. Taps are detected inside onInterceptTouchEvent, and long presses are reported
 * from the detector's own callback, both resolved to the child view under the touch point and its
 * adapter position.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGestureListener implements RecyclerView.OnItemTouchListener {
  public RecyclerGestureListener.ItemTouchListener listener;
  public GestureDetector gestureDetector;

  public RecyclerGestureListener(Context context, final RecyclerView recyclerView, RecyclerGestureListener.ItemTouchListener listener) {
    this.listener = listener;
    this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      // Returning true makes gestureDetector.onTouchEvent return true on the finger-up of a single
      // tap, which is what onInterceptTouchEvent treats as a click.
      public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && RecyclerGestureListener.this.listener != null) {
          RecyclerGestureListener.this.listener.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
        }
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
    // Because && short-circuits, the detector only sees events that land on a child while a
    // listener is set, and a click fires only when it reports a completed tap.
    if (childViewUnder != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
      this.listener.onItemClick(childViewUnder, rv.getChildAdapterPosition(childViewUnder));
    }
    // Always false, so the RecyclerView keeps handling scrolls and flings itself and onTouchEvent
    // below is never needed.
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  public interface ItemTouchListener {
    void onItemClick(View view, int position);

    void onItemLongPress(View view, int position);
  }
}
