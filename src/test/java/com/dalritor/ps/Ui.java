/*
 * Advances the main looper and builds touch input for Robolectric tests. idle and waitFor run the
 * looper so that posted work, including work posted from other threads, completes. tap, drag and
 * spread build MotionEvent sequences and dispatch them straight to a view, with coordinates
 * relative to that view. tapItem, find and pickColour combine these to press a list row or to pick
 * a colour in a dialog.
 */
package com.dalritor.ps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Taps and waits as a user and the host would. */
public final class Ui {
    public static void idle() {
        // Advances the fake clock by 100 ms; tasks due within that time run, and later ones keep
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap at (x, y) of the view, given to it the way its window would. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it goes down, well short of the platform's default
        // long-press timeout, so this reads as a plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A one-finger drag from (x, y) to (toX, toY) of the view. */
    public static void drag(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag makes a single move straight to the end point, so the view sees one jump of the
        // full distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** A tap on the list item at the position, once the list is laid out. */
    public static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Past the scroll and the item animations of an earlier selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View item = list.getLayoutManager().findViewByPosition(position);
        // findViewByPosition gives null when the item is not laid out. The message lists the
        // list's size, visibility, children and count to show why.
        if (item == null) throw new AssertionError("no item " + position + " children=" + list.getChildCount() + " w=" + list.getWidth() + " h=" + list.getHeight() + " shown=" + list.isShown() + " count=" + list.getAdapter().getItemCount());
        // The item's left and top are relative to the list, so this is the item's centre in the
        // list's own coordinates.
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    /** Runs the main looper until the condition holds (work on other threads, such as Glide's, posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 400 rounds, about 8 s of real time and 40 s of looper time. Each sleep
        // lets other threads finish and post, then idle runs what they posted.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more after the loop, so a condition met on the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met");
    }

    /** The first view of the type in the tree under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, checking the root before its children in order, and returns null
        // when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the colour dialog with its button, taps the colour view at (x, y) and presses OK; returns the colour picked. */
    public static int pickColour(View colourButton, float x, float y) {
        colourButton.performClick();
        android.app.Dialog colours = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        idle();
        // If the dialog holds no view of that type, find gives null and tap throws
        // NullPointerException.
        c.f.a.c_2 wheel = find(colours.getWindow().getDecorView(), c.f.a.c_2.class);
        tap(wheel, x, y);
        ((androidx.appcompat.app.AlertDialog) colours).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return wheel.selectedColor;
    }

    /** Two fingers put down at x1 and x2 on line y move apart to toX1 and toX2. */
    public static void spread(View view, float y, float x1, float x2, float toX1, float toX2) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] near = {coords(x1, y), coords(x2, y)}, far = {coords(toX1, y), coords(toX2, y)};
        // Several pointers need the full obtain form with pointer count, ids and coordinates. The
        // DOWN has count 1, so only the first entry of props and near is read.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // Pointer index 1 is shifted into the action's index bits, so this event carries both
        // fingers with the second going down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // One MOVE puts both fingers at their far points. The gap grows from x2 - x1 to toX2 -
        // toX1, for example from 40 to 120 for a threefold scale.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
        // Pointer 1 lifts first, then UP ends the gesture with the last pointer, the order a
        // two-finger gesture has.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        return c;
    }
}
