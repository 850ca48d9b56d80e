package com.bralelio.drawingsofgirls.pencilsketch.easysketches.pencil;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.utils.SecVector2D;

/**
 * Keeps the fingers that are down, at most sec_maxPointers of them, and where each was at the
 * previous update. Finger i is the i-th pressed pointer of the last event, so after the first of
 * two fingers lifts the other becomes finger 0.
 */
public class SecTouchManager {
    private final int sec_maxPointers;
    private final SecVector2D[] sec_points;
    private final SecVector2D[] sec_previousPoints;
    private int sec_pressCount = 0;
    /** Last known position of each pressed pointer, by pointer id. */
    private SparseArray<SecVector2D> sec_lastById = new SparseArray<>();

    public SecTouchManager(int maxPointers) {
        sec_maxPointers = maxPointers;
        sec_points = new SecVector2D[maxPointers];
        sec_previousPoints = new SecVector2D[maxPointers];
    }

    /**
     * Reads the pressed pointers of the event. A pointer going up in it (and all of them on up or
     * cancel) no longer counts. A newly pressed finger's previous point is its current point.
     */
    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        int liftedIndex = -1;
        if (action == MotionEvent.ACTION_POINTER_UP) {
            liftedIndex = event.getActionIndex();
        }
        boolean allLifted = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;

        SparseArray<SecVector2D> lastById = new SparseArray<>();
        int count = 0;
        for (int index = 0; !allLifted && index < event.getPointerCount() && count < sec_maxPointers; index++) {
            if (index == liftedIndex) {
                continue;
            }
            int id = event.getPointerId(index);
            SecVector2D point = new SecVector2D(event.getX(index), event.getY(index));
            SecVector2D previous = sec_lastById.get(id, point);
            sec_points[count] = point;
            sec_previousPoints[count] = previous;
            lastById.put(id, point);
            count++;
        }
        for (int i = count; i < sec_maxPointers; i++) {
            sec_points[i] = null;
            sec_previousPoints[i] = null;
        }
        sec_pressCount = count;
        sec_lastById = lastById;
    }

    public int gettingPressCount() {
        return sec_pressCount;
    }

    /** Null when fewer than i + 1 fingers are down. */
    public SecVector2D getPoint(int i) {
        return sec_points[i];
    }

    /** Null when fewer than i + 1 fingers are down. */
    public SecVector2D getPreviousPoint(int i) {
        return sec_previousPoints[i];
    }

    /** How far finger i moved since the previous update, as a new vector. */
    public SecVector2D moveDelta(int i) {
        return new SecVector2D(sec_points[i].x - sec_previousPoints[i].x, sec_points[i].y - sec_previousPoints[i].y);
    }

    /** From finger i to finger j now, as a new vector. */
    public SecVector2D getVector(int i, int j) {
        return new SecVector2D(sec_points[j].x - sec_points[i].x, sec_points[j].y - sec_points[i].y);
    }

    /** From finger i to finger j at the previous update, as a new vector. */
    public SecVector2D getPreviousVector(int i, int j) {
        return new SecVector2D(sec_previousPoints[j].x - sec_previousPoints[i].x, sec_previousPoints[j].y - sec_previousPoints[i].y);
    }
}
