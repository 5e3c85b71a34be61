/*
 * Turns a fling into one of four directions, using the angle between its start and end points, and
 * calls the matching OnMoveListener method. It returns true once a listener method has run.
 */
package com.elberio.myanmarproverb.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private static final int TOP_SCROLL = 1;
    private static final int LEFT_SCROLL = 2;
    private static final int DOWN_SCROLL = 3;
    private static final int RIGHT_SCROLL = 4;

    /**
     * Must be non-null, since each detected fling calls it without a check.
     */
    private OnMoveListener listener;

    public interface OnMoveListener {
        void moveTop();
        void moveLeft();
        void moveDown();
        void moveRight();
    }

    public SwipeGestureDetector(OnMoveListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 can be null in some gesture streams; such a fling is not handled.
        if (e1 == null)
            return false;
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();

        int direction = getSlope(x1,y1,x2,y2);

        switch (direction) {
            case TOP_SCROLL:
                listener.moveTop();
                return true;

            case LEFT_SCROLL:
                listener.moveLeft();
                return true;

            case DOWN_SCROLL:
                listener.moveDown();
                return true;

            case RIGHT_SCROLL:
                listener.moveRight();
                return true;
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * The angle is in degrees from -180 to 180, with y flipped because screen y grows downward.
     * Moving from (0,100) to (0,0) gives atan2(100,0)=90, so TOP; moving from (100,0) to (0,0)
     * gives 180, so LEFT. The ranges meet at 135, where TOP wins by being tested first, and
     * together they cover every angle atan2 returns.
     */
    private int getSlope(float x1, float y1, float x2, float y2) {
        double angle = Math.toDegrees(Math.atan2(y1 - y2, x2 - x1));

        if (angle > 45 && angle <= 135)
            return TOP_SCROLL;

        if (angle >= 135 && angle <= 180 || angle < -135 && angle >= -180)
            return LEFT_SCROLL;

        if (angle < -45 && angle >= -135)
            return DOWN_SCROLL;

        if (angle >= -45 && angle <= 45)
            return RIGHT_SCROLL;

        return 0;
    }
}
