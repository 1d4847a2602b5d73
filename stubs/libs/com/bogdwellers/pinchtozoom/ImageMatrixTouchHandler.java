// Stand-in for the PinchToZoom library (com.bogdwellers.pinchtozoom): holds only the members this app calls.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: pinch to zoom (ScaleGestureDetector, around the pinch focus)
 * and one-finger drag to pan, both by changing the view's image matrix. On the first touch the
 * view is switched to ScaleType.MATRIX, starting from the matrix it was showing.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 8f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private ImageView current;
    private float zoom = 1f;          // zoom relative to the matrix the view started from
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (current == null) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor) || factor <= 0f) {
                    return false;
                }
                float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                current.setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView imageView = (ImageView) view;
        if (imageView != current || imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Keep what is on screen: copy the matrix the current scale type produced.
            matrix.set(imageView.getImageMatrix());
            zoom = 1f;
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
            current = imageView;
        }

        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                // Re-anchor the drag on a pointer that stays down.
                int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (i != skip) {
                        activePointerId = event.getPointerId(i);
                        lastX = event.getX(i);
                        lastY = event.getY(i);
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    imageView.setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }
}
