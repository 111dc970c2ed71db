/*
 * Wraps a GestureDetector whose listener is this object; every gesture callback here is empty or
 * returns false. The nested GestureListener declares horizontal-move, fling and click callbacks,
 * but nothing in this class calls it.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHelper implements GestureDetector.OnGestureListener {


    private GestureDetector detector;

    public GestureHelper(Context context) {
        detector = new GestureDetector(context,this);
    }

    /**
     * The detector needs the full event stream, starting with the down, to recognize any gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
      return detector.onTouchEvent(event);
    }


    /**
     * Returning false leaves the gesture unclaimed by this listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * What a view that follows horizontal gestures (the lock screen) reacts to.
     */
    public interface GestureListener {
        void onHorizontalMove(int offsetX);

        void onFlingLeft();

        void onFlingRight();

        void onFlingStart();

        void onClick();
    }
}
