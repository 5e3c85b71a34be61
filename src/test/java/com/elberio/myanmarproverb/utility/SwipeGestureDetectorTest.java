/*
 * Tests SwipeGestureDetector.onFling directly with synthetic start and end events. Each listener
 * callback appends one letter, so the order of the detected directions is compared as a single
 * string.
 */
package com.elberio.myanmarproverb.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeGestureDetectorTest {

    private final StringBuilder moves = new StringBuilder();
    private final SwipeGestureDetector detector = new SwipeGestureDetector(
            new SwipeGestureDetector.OnMoveListener() {
                public void moveTop() { moves.append('T'); }
                public void moveLeft() { moves.append('L'); }
                public void moveDown() { moves.append('D'); }
                public void moveRight() { moves.append('R'); }
            });

    /**
     * Both velocities are passed as 0, so the direction comes only from the displacement between
     * the two events.
     */
    private boolean fling(float dx, float dy) {
        return detector.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0),
                MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0), 0, 0);
    }

    @Test
    public void flingsMapToFourDirectionsStraightLeftAndDiagonalsIncluded() {
        fling(0, -50);
        // Mostly leftward with a little upward gives L. Likewise (10, 50) gives D and (50, 10)
        // gives R.
        fling(-50, -10);
        fling(10, 50);
        fling(50, 10);
        assertTrue(fling(-50, 0));
        // An exact diagonal, with dx equal to dy, gives R, and a true return means the fling was
        // handled.
        assertTrue(fling(50, 50));
        assertEquals("TLDRLR", moves.toString());
    }

    @Test
    public void flingWithoutAStartEventIsIgnored() {
        // A null start event returns false and calls no listener.
        assertFalse(detector.onFling(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 100, 0), 0, 0));
        assertEquals("", moves.toString());
    }
}
