package androidx.constraintlayout.motion.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

/**
 * Debug overlay for a MotionLayout path: the path, end circles, key markers and delta labels.
 */
public final class m {
    /**
     * The constructor leaves this null; it must be set before drawPathDebug, which resets and
     * reuses it.
     */
    public Path path;
    /**
     * Start is at indices 0,1 and end at the last two; the helper draw methods index these without
     * a length check.
     */
    public float[] pathPoints;
    public int pointCount;
    public final Paint arrowPaint;
    public final Paint circlePaint;
    /**
     * Key i sits at indices 2i and 2i+1, so 100 floats hold 50 keys.
     */
    public final float[] controlPoints = new float[100];
    public final Paint guidePaint;
    public final Paint linePaint;
    public final MotionLayout motionLayout;
    public final int[] pointTypes = new int[50];
    public final float[] scratch = new float[8];
    public final Paint textPaint;
    public final Rect textBounds = new Rect();
    public final int mode = 1;

    public m(MotionLayout motionLayout2) {
        this.motionLayout = motionLayout2;
        Paint paint = new Paint();
        this.linePaint = paint;
        paint.setAntiAlias(true);
        this.linePaint.setColor(-21965);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setStyle(Paint.Style.STROKE);
        Paint paint2 = new Paint();
        this.circlePaint = paint2;
        paint2.setAntiAlias(true);
        this.circlePaint.setColor(-2067046);
        this.circlePaint.setStrokeWidth(2.0f);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        Paint paint3 = new Paint();
        this.guidePaint = paint3;
        paint3.setAntiAlias(true);
        this.guidePaint.setColor(-13391360);
        this.guidePaint.setStrokeWidth(2.0f);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        Paint paint4 = new Paint();
        this.textPaint = paint4;
        paint4.setAntiAlias(true);
        this.textPaint.setColor(-13391360);
        // Text size scales with screen density, e.g. 12 x 3.0 = 36 px.
        this.textPaint.setTextSize(motionLayout2.getContext().getResources().getDisplayMetrics().density * 12.0f);
        Paint paint5 = new Paint();
        this.arrowPaint = paint5;
        paint5.setAntiAlias(true);
        this.guidePaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));
    }

    public final void drawPathDebug(Canvas canvas, int pathMode, int keyCount, MotionController motionController) {
        boolean z;
        boolean z2;
        int width;
        int height;
        Paint paint = this.guidePaint;
        int[] iArr = this.pointTypes;
        // Mode 4: any type 1 adds the start-end line, any type 0 the bounding box.
        if (pathMode == 4) {
            boolean z3 = false;
            boolean z4 = false;
            int i = 0;
            while (true) {
                int i2 = this.pointCount;
                if (i >= i2) {
                    break;
                }
                int i3 = iArr[i];
                if (i3 == 1) {
                    z4 = true;
                }
                if (i3 == 0) {
                    z3 = true;
                }
                i++;
            }
            z2 = z3;
            z = z4;
        } else {
            z2 = false;
            z = false;
        }
        if (z) {
            float[] fArr = this.pathPoints;
            canvas.drawLine(fArr[0], fArr[1], fArr[fArr.length - 2], fArr[fArr.length - 1], paint);
        }
        if (z2) {
            drawBoundingBox(canvas);
        }
        if (pathMode == 2) {
            float[] fArr2 = this.pathPoints;
            canvas.drawLine(fArr2[0], fArr2[1], fArr2[fArr2.length - 2], fArr2[fArr2.length - 1], paint);
        }
        if (pathMode == 3) {
            drawBoundingBox(canvas);
        }
        // drawLines reads pathPoints as x0,y0,x1,y1 groups, one segment per group.
        canvas.drawLines(this.pathPoints, this.linePaint);
        View view = motionController.b;
        if (view != null) {
            width = view.getWidth();
            height = motionController.b.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        int i4 = 1;
        // Only inner keys 1 to keyCount-2 get a marker; keyCount must not exceed 51 to stay inside
        // controlPoints.
        while (i4 < keyCount - 1) {
            if (pathMode != 4 || iArr[i4 - 1] != 0) {
                float[] fArr3 = this.controlPoints;
                int i5 = i4 * 2;
                float f = fArr3[i5];
                float f2 = fArr3[i5 + 1];
                // Diamond reaching 10 px along each axis: a key at (100,50) gets corners (100,60),
                // (110,50), (100,40), (90,50).
                this.path.reset();
                this.path.moveTo(f, 10.0f + f2);
                this.path.lineTo(10.0f + f, f2);
                this.path.lineTo(f, f2 - 10.0f);
                this.path.lineTo(f - 10.0f, f2);
                this.path.close();
                int i6 = i4 - 1;
                r motionKeyPoint = (r) motionController.t.get(i6);
                Paint paint2 = this.arrowPaint;
                if (pathMode == 4) {
                    int i7 = iArr[i6];
                    if (i7 == 1) {
                        drawPerpendicularDelta(canvas, f - 0.0f, f2 - 0.0f);
                    } else if (i7 == 0) {
                        drawHorizontalDelta(canvas, f - 0.0f, f2 - 0.0f);
                    } else if (i7 == 2) {
                        drawPositionDelta(canvas, f - 0.0f, f2 - 0.0f, width, height);
                    }
                    canvas.drawPath(this.path, paint2);
                }
                if (pathMode == 2) {
                    drawPerpendicularDelta(canvas, f - 0.0f, f2 - 0.0f);
                }
                if (pathMode == 3) {
                    drawHorizontalDelta(canvas, f - 0.0f, f2 - 0.0f);
                }
                if (pathMode == 6) {
                    drawPositionDelta(canvas, f - 0.0f, f2 - 0.0f, width, height);
                }
                canvas.drawPath(this.path, paint2);
            }
            i4++;
        }
        float[] fArr4 = this.pathPoints;
        if (fArr4.length > 1) {
            canvas.drawCircle(fArr4[0], fArr4[1], 8.0f, this.circlePaint);
            float[] fArr5 = this.pathPoints;
            canvas.drawCircle(fArr5[fArr5.length - 2], fArr5[fArr5.length - 1], 8.0f, this.circlePaint);
        }
    }

    /**
     * Draws only two sides of the start-end box: the edge at the larger y and the edge at the
     * smaller x.
     */
    public final void drawBoundingBox(Canvas canvas) {
        float[] fArr = this.pathPoints;
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[fArr.length - 2];
        float f4 = fArr[fArr.length - 1];
        canvas.drawLine(Math.min(f, f3), Math.max(f2, f4), Math.max(f, f3), Math.max(f2, f4), this.guidePaint);
        canvas.drawLine(Math.min(f, f3), Math.min(f2, f4), Math.min(f, f3), Math.max(f2, f4), this.guidePaint);
    }

    /**
     * Labels the point as fractions of the start-end spans, from the smaller x and larger y; equal
     * ends give infinity or NaN, not an exception.
     */
    public final void drawHorizontalDelta(Canvas canvas, float f, float f2) {
        float[] fArr = this.pathPoints;
        float f3 = fArr[0];
        float f4 = fArr[1];
        float f5 = fArr[fArr.length - 2];
        float f6 = fArr[fArr.length - 1];
        float min = Math.min(f3, f5);
        float max = Math.max(f4, f6);
        float min2 = f - Math.min(f3, f5);
        float max2 = Math.max(f4, f6) - f2;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // Rounds to two places: 0.456 shows 0.46, but -0.456 shows -0.45 since the cast truncates
        // toward zero.
        sb.append(((int) (((min2 * 100.0f) / Math.abs(f5 - f3)) + 0.5d)) / 100.0f);
        String sb2 = sb.toString();
        measureText(this.textPaint, sb2);
        canvas.drawText(sb2, min + ((min2 / 2.0f) - ((float) (this.textBounds.width() / 2))), f2 - 20.0f, this.textPaint);
        canvas.drawLine(f, f2, Math.min(f3, f5), f2, this.guidePaint);
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(((int) (((max2 * 100.0f) / Math.abs(f6 - f4)) + 0.5d)) / 100.0f);
        String sb4 = sb3.toString();
        measureText(this.textPaint, sb4);
        canvas.drawText(sb4, f + 5.0f, max - ((max2 / 2.0f) - ((float) (this.textBounds.height() / 2))), this.textPaint);
        canvas.drawLine(f, f2, f, Math.max(f4, f6), this.guidePaint);
    }

    public final void drawPerpendicularDelta(Canvas canvas, float f, float f2) {
        float[] fArr = this.pathPoints;
        float f3 = fArr[0];
        float f4 = fArr[1];
        float f5 = fArr[fArr.length - 2];
        float f6 = fArr[fArr.length - 1];
        float hypot = (float) Math.hypot((double) (f3 - f5), (double) (f4 - f6));
        float f7 = f5 - f3;
        float f8 = f6 - f4;
        // Projection of the point onto the start-end line, as a fraction of the line length
        float f9 = (((f2 - f4) * f8) + ((f - f3) * f7)) / (hypot * hypot);
        // Foot of the perpendicular. Start (0,0), end (100,0), point (50,30): fraction 0.5, foot
        // (50,0), label 0.3.
        float f10 = f3 + (f7 * f9);
        float f11 = f4 + (f9 * f8);
        Path path2 = new Path();
        path2.moveTo(f, f2);
        path2.lineTo(f10, f11);
        float hypot2 = (float) Math.hypot((double) (f10 - f), (double) (f11 - f2));
        // Truncates, not rounds, to two places: 0.459 shows 0.45.
        String str = "" + (((int) ((hypot2 * 100.0f) / hypot)) / 100.0f);
        measureText(this.textPaint, str);
        // Text follows the path from the point to the foot, centered on it and drawn 20 px above
        // it.
        canvas.drawTextOnPath(str, path2, (hypot2 / 2.0f) - ((float) (this.textBounds.width() / 2)), -20.0f, this.textPaint);
        canvas.drawLine(f, f2, f10, f11, this.guidePaint);
    }

    public final void drawPositionDelta(Canvas canvas, float f, float f2, int i, int i2) {
        // Centre of the view relative to the layout's free space: layout 1000 wide, view 200, x
        // 500 gives (500-100)/800 = 0.5.
        String str2 = "" + (((int) ((((f - ((float) (i / 2))) * 100.0f) / ((float) (this.motionLayout.getWidth() - i))) + 0.5d)) / 100.0f);
        measureText(this.textPaint, str2);
        canvas.drawText(str2, (f / 2.0f) - ((float) (this.textBounds.width() / 2)) + 0.0f, f2 - 20.0f, this.textPaint);
        canvas.drawLine(f, f2, Math.min(0.0f, 1.0f), f2, this.guidePaint);
        StringBuilder sb = new StringBuilder();
        sb.append(((int) ((((f2 - ((float) (i2 / 2))) * 100.0f) / ((float) (this.motionLayout.getHeight() - i2))) + 0.5d)) / 100.0f);
        String sb2 = sb.toString();
        measureText(this.textPaint, sb2);
        canvas.drawText(sb2, f + 5.0f, 0.0f - ((f2 / 2.0f) - ((float) (this.textBounds.height() / 2))), this.textPaint);
        canvas.drawLine(f, f2, f, Math.max(0.0f, 1.0f), this.guidePaint);
    }

    /**
     * Overwrites the shared textBounds, so measure immediately before reading its width or height.
     */
    public final void measureText(Paint paint, String str) {
        paint.getTextBounds(str, 0, str.length(), this.textBounds);
    }
}
