// Stand-in for the image-editing SDK's com.stark.imgedit.view.CropImageView: a crop frame laid
// over an image view of the same bounds; the user moves it by dragging inside and resizes it by
// dragging its corners or edges, kept within the picture; the area outside the frame is dimmed.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final Matrix mMatrix = new Matrix();
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchRange;
    private final float mMinSize;
    private int mMode;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRange = 24 * density;
        mMinSize = 48 * density;
        mDimPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mCornerPaint.setColor(Color.WHITE);
    }

    /** The view-to-picture matrix (the inverse of the image view's display matrix). */
    public void setMatrix(Matrix matrix) {
        mMatrix.set(matrix);
    }

    /** Clears the frame and the picture bounds until setDrawable places them. */
    public void init() {
        mImageRect.setEmpty();
        mCropRect.setEmpty();
        mMode = 0;
    }

    /** Takes the shown picture's size; the frame starts over the whole picture. */
    public void setDrawable(Drawable drawable, int width, int height) {
        Matrix toView = new Matrix();
        mMatrix.invert(toView);
        mImageRect.set(0, 0, width, height);
        toView.mapRect(mImageRect);
        mCropRect.set(mImageRect);
    }

    /** The frame in this view's coordinates (a copy). */
    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mCropRect.top, mDimPaint);
        canvas.drawRect(0, mCropRect.bottom, w, h, mDimPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, w, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect, mFramePaint);
        float r = mFramePaint.getStrokeWidth() * 3;
        canvas.drawCircle(mCropRect.left, mCropRect.top, r, mCornerPaint);
        canvas.drawCircle(mCropRect.right, mCropRect.top, r, mCornerPaint);
        canvas.drawCircle(mCropRect.left, mCropRect.bottom, r, mCornerPaint);
        canvas.drawCircle(mCropRect.right, mCropRect.bottom, r, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                return mMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mMode != 0) {
                    if (mMode == MOVE) {
                        moveBy(x - mLastX, y - mLastY);
                    } else {
                        resizeBy(x - mLastX, y - mLastY);
                    }
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        if (mCropRect.isEmpty()) {
            return 0;
        }
        RectF outer = new RectF(mCropRect);
        outer.inset(-mTouchRange, -mTouchRange);
        if (!outer.contains(x, y)) {
            return 0;
        }
        int edges = 0;
        if (Math.abs(x - mCropRect.left) <= mTouchRange) {
            edges |= LEFT;
        } else if (Math.abs(x - mCropRect.right) <= mTouchRange) {
            edges |= RIGHT;
        }
        if (Math.abs(y - mCropRect.top) <= mTouchRange) {
            edges |= TOP;
        } else if (Math.abs(y - mCropRect.bottom) <= mTouchRange) {
            edges |= BOTTOM;
        }
        if (edges != 0) {
            return edges;
        }
        return mCropRect.contains(x, y) ? MOVE : 0;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    private void resizeBy(float dx, float dy) {
        float minW = Math.min(mMinSize, mImageRect.width());
        float minH = Math.min(mMinSize, mImageRect.height());
        if ((mMode & LEFT) != 0) {
            mCropRect.left = Math.max(mImageRect.left, Math.min(mCropRect.right - minW, mCropRect.left + dx));
        }
        if ((mMode & RIGHT) != 0) {
            mCropRect.right = Math.min(mImageRect.right, Math.max(mCropRect.left + minW, mCropRect.right + dx));
        }
        if ((mMode & TOP) != 0) {
            mCropRect.top = Math.max(mImageRect.top, Math.min(mCropRect.bottom - minH, mCropRect.top + dy));
        }
        if ((mMode & BOTTOM) != 0) {
            mCropRect.bottom = Math.min(mImageRect.bottom, Math.max(mCropRect.top + minH, mCropRect.bottom + dy));
        }
    }
}
