// Stand-in for the image-editing SDK's com.stark.imgedit.view.MosaicPaintView: a transparent
// layer the user paints on by touch, with strokes in the chosen colour, strokes that paint the
// chosen bitmap as a repeating pattern (mosaic/decor), or an eraser that clears the layer.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MosaicPaintView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mPaintBit;
    private Canvas mPaintCanvas;
    private boolean mEraser;
    private boolean mDrawing;
    private float mLastX, mLastY;

    public MosaicPaintView(Context context) {
        this(context, null);
    }

    public MosaicPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        initStroke(mPaint);
        initStroke(mEraserPaint);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void initStroke(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Stroke width in pixels, for the brush and the eraser. */
    public void setWidth(int width) {
        mPaint.setStrokeWidth(width);
        mEraserPaint.setStrokeWidth(width);
    }

    /** Paints in this colour from now on (leaves the bitmap brush). */
    public void setColor(int color) {
        mPaint.setShader(null);
        mPaint.setColor(color);
    }

    /** Paints with this bitmap, repeated, from now on. */
    public void setMosaicBitmap(Bitmap bitmap) {
        mPaint.setColor(Color.BLACK);
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setEraser(boolean eraser) {
        mEraser = eraser;
    }

    /** The painted layer, the size of this view; null until the first stroke. */
    public Bitmap getPaintBit() {
        return mPaintBit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaintBit != null) {
            canvas.drawBitmap(mPaintBit, 0, 0, null);
        }
        if (mDrawing && !mEraser) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mPaintBit == null) {
                    if (getWidth() <= 0 || getHeight() <= 0) {
                        return false;
                    }
                    mPaintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    mPaintCanvas = new Canvas(mPaintBit);
                }
                mPath.reset();
                mPath.moveTo(x, y);
                // A tap leaves a dot.
                mPath.lineTo(x + 0.1f, y);
                mLastX = x;
                mLastY = y;
                mDrawing = true;
                if (mEraser) {
                    mPaintCanvas.drawPath(mPath, mEraserPaint);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                    if (mEraser) {
                        mPaintCanvas.drawPath(mPath, mEraserPaint);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing) {
                    mPath.lineTo(x, y);
                    mPaintCanvas.drawPath(mPath, mEraser ? mEraserPaint : mPaint);
                    mPath.reset();
                    mDrawing = false;
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
