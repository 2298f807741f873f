/*
 * Draws a debug overlay of a motion path onto a Canvas: the path as line segments, circles at its
 * two ends, diamond markers at keyframes and, depending on the mode, dashed guides with fractional
 * position labels. Paints are built once in the constructor. The public fields path, pathPoints,
 * pointTypes, controlPoints and pointCount are filled from outside before drawPathDebug runs.
 * drawPathDebug reads them and calls the delta helpers. Every helper measures into the shared
 * textBounds, so each label must be drawn right after its own measurement.
 */
package androidx.constraintlayout.motion.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

public final class DevModeDraw {
    /**
     * Reused for every keyframe diamond. The constructor leaves it unset, so it must be assigned
     * before drawPathDebug.
     */
    public Path path;
    /**
     * Flattened x,y pairs handed to Canvas.drawLines, where each four floats form one segment.
     * Elements 0 and 1 are the start point and the last two are the end point.
     */
    public float[] pathPoints;
    /**
     * Number of entries in pointTypes scanned in mode 4.
     */
    public int pointCount;
    public final Paint arrowPaint;
    public final Paint circlePaint;
    /**
     * Keyframe positions as x,y pairs: keyframe i sits at 2i and 2i+1, and 100 floats hold 50
     * points.
     */
    public final float[] controlPoints = new float[100];
    public final Paint guidePaint;
    public final Paint linePaint;
    public final MotionLayout motionLayout;
    /**
     * One type per keyframe, read at index i - 1 for keyframe i: 0 gives horizontal deltas, 1
     * perpendicular, 2 position.
     */
    public final int[] pointTypes = new int[50];
    public final float[] scratch = new float[8];
    public final Paint textPaint;
    public final Rect textBounds = new Rect();
    public final int mode = 1;

    public DevModeDraw(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(-21965);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(-2067046);
        this.circlePaint.setStrokeWidth(2.0f);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint = new Paint();
        this.guidePaint.setAntiAlias(true);
        this.guidePaint.setColor(-13391360);
        this.guidePaint.setStrokeWidth(2.0f);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-13391360);
        // Labels are 12 scaled by display density, so density 2.0 gives 24 px text.
        this.textPaint.setTextSize(motionLayout.getContext().getResources().getDisplayMetrics().density * 12.0f);
        this.arrowPaint = new Paint();
        this.arrowPaint.setAntiAlias(true);
        // Dashes guides with 4 px on and 8 px off, starting at phase 0.
        this.guidePaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));
    }

    /**
     * pathMode 2 draws the start-end guide with perpendicular distances, 3 a partial box with
     * horizontal deltas, 6 position deltas against the parent, and 4 chooses per keyframe from
     * pointTypes.
     */
    public final void drawPathDebug(Canvas canvas, int pathMode, int keyCount, MotionController motionController) {
        boolean drawStartEndLine = false;
        boolean drawBox = false;
        int width;
        int height;
        // In mode 4, one keyframe of type 1 is enough to draw the start-end line, and one of type
        // 0 to draw the box.
        if (pathMode == 4) {
            for (int i = 0; i < this.pointCount; i++) {
                int type = this.pointTypes[i];
                if (type == 1) {
                    drawStartEndLine = true;
                }
                if (type == 0) {
                    drawBox = true;
                }
            }
        }
        float[] points = this.pathPoints;
        if (drawStartEndLine) {
            canvas.drawLine(points[0], points[1], points[points.length - 2], points[points.length - 1], this.guidePaint);
        }
        if (drawBox) {
            drawBoundingBox(canvas);
        }
        if (pathMode == 2) {
            canvas.drawLine(points[0], points[1], points[points.length - 2], points[points.length - 1], this.guidePaint);
        }
        if (pathMode == 3) {
            drawBoundingBox(canvas);
        }
        canvas.drawLines(this.pathPoints, this.linePaint);
        View view = motionController.view;
        // Without a view the size falls back to 0 by 0, and drawPositionDelta uses that as the
        // view size.
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
        } else {
            width = 0;
            height = 0;
        }
        // Skips indices 0 and keyCount - 1, so keyCount 5 visits keyframes 1, 2 and 3.
        for (int i = 1; i < keyCount - 1; i++) {
            // In mode 4, keyframes of type 0 are skipped entirely. Any other mode draws every
            // visited keyframe.
            if (pathMode != 4 || this.pointTypes[i - 1] != 0) {
                float x = this.controlPoints[i * 2];
                float y = this.controlPoints[i * 2 + 1];
                // Builds a diamond with 10 px half-diagonals around the keyframe, tracing bottom,
                // right, top, left.
                this.path.reset();
                this.path.moveTo(x, 10.0f + y);
                this.path.lineTo(10.0f + x, y);
                this.path.lineTo(x, y - 10.0f);
                this.path.lineTo(x - 10.0f, y);
                this.path.close();
                if (pathMode == 4) {
                    int type = this.pointTypes[i - 1];
                    if (type == 1) {
                        drawPerpendicularDelta(canvas, x, y);
                    } else if (type == 0) {
                        drawHorizontalDelta(canvas, x, y);
                    } else if (type == 2) {
                        drawPositionDelta(canvas, x, y, width, height);
                    }
                    canvas.drawPath(this.path, this.arrowPaint);
                }
                if (pathMode == 2) {
                    drawPerpendicularDelta(canvas, x, y);
                }
                if (pathMode == 3) {
                    drawHorizontalDelta(canvas, x, y);
                }
                if (pathMode == 6) {
                    drawPositionDelta(canvas, x, y, width, height);
                }
                canvas.drawPath(this.path, this.arrowPaint);
            }
        }
        // The length guard means an empty or one-element pathPoints draws no end circles; the
        // radius is 8 px.
        if (points.length > 1) {
            canvas.drawCircle(points[0], points[1], 8.0f, this.circlePaint);
            canvas.drawCircle(points[points.length - 2], points[points.length - 1], 8.0f, this.circlePaint);
        }
    }

    /**
     * Draws two sides of the box spanned by the start and end points: the bottom edge at the
     * larger y and the left edge at the smaller x.
     */
    public final void drawBoundingBox(Canvas canvas) {
        float startX = this.pathPoints[0];
        float startY = this.pathPoints[1];
        float endX = this.pathPoints[this.pathPoints.length - 2];
        float endY = this.pathPoints[this.pathPoints.length - 1];
        canvas.drawLine(Math.min(startX, endX), Math.max(startY, endY), Math.max(startX, endX), Math.max(startY, endY), this.guidePaint);
        canvas.drawLine(Math.min(startX, endX), Math.min(startY, endY), Math.min(startX, endX), Math.max(startY, endY), this.guidePaint);
    }

    /**
     * Labels the keyframe's offset from the box's left and bottom edges as fractions of the path's
     * x and y extents, rounded to two decimals.
     */
    public final void drawHorizontalDelta(Canvas canvas, float x, float y) {
        float startX = this.pathPoints[0];
        float startY = this.pathPoints[1];
        float endX = this.pathPoints[this.pathPoints.length - 2];
        float endY = this.pathPoints[this.pathPoints.length - 1];
        float minX = Math.min(startX, endX);
        float maxY = Math.max(startY, endY);
        float dx = x - minX;
        float dy = maxY - y;
        // dx 50 over a width of 200 gives 25 + 0.5, truncated to 25, then 25 / 100 = 0.25.
        String xLabel = "" + ((int) (((dx * 100.0f) / Math.abs(endX - startX)) + 0.5d)) / 100.0f;
        measureText(this.textPaint, xLabel);
        // Centers the text over the horizontal guide's midpoint, 20 px above the keyframe.
        canvas.drawText(xLabel, minX + ((dx / 2.0f) - ((float) (this.textBounds.width() / 2))), y - 20.0f, this.textPaint);
        canvas.drawLine(x, y, minX, y, this.guidePaint);
        String yLabel = "" + ((int) (((dy * 100.0f) / Math.abs(endY - startY)) + 0.5d)) / 100.0f;
        measureText(this.textPaint, yLabel);
        // Sits 5 px right of the keyframe, half the text height below the vertical guide's
        // midpoint, so the text centers on it.
        canvas.drawText(yLabel, x + 5.0f, maxY - ((dy / 2.0f) - ((float) (this.textBounds.height() / 2))), this.textPaint);
        canvas.drawLine(x, y, x, maxY, this.guidePaint);
    }

    /**
     * Measures the keyframe's perpendicular distance from the straight start-end line and labels
     * it as a fraction of that line's length.
     */
    public final void drawPerpendicularDelta(Canvas canvas, float x, float y) {
        float startX = this.pathPoints[0];
        float startY = this.pathPoints[1];
        float endX = this.pathPoints[this.pathPoints.length - 2];
        float endY = this.pathPoints[this.pathPoints.length - 1];
        float length = (float) Math.hypot(startX - endX, startY - endY);
        float dx = endX - startX;
        float dy = endY - startY;
        // Projection of the point onto the start-end line, as a fraction of the line length
        float fraction = (((y - startY) * dy) + ((x - startX) * dx)) / (length * length);
        // The foot of the perpendicular. For start (0,0), end (100,0) and a point at (30,40), the
        // fraction is 0.3 and the foot is (30,0).
        float footX = startX + (dx * fraction);
        float footY = startY + (fraction * dy);
        Path labelPath = new Path();
        labelPath.moveTo(x, y);
        labelPath.lineTo(footX, footY);
        float distance = (float) Math.hypot(footX - x, footY - y);
        // No 0.5 is added here, so this label truncates; the example gives 40 * 100 / 100 = 40,
        // shown as 0.4.
        String label = "" + (((int) ((distance * 100.0f) / length)) / 100.0f);
        measureText(this.textPaint, label);
        // Text runs along the path from keyframe to foot, centered on its length and set 20 px off
        // the line.
        canvas.drawTextOnPath(label, labelPath, (distance / 2.0f) - ((float) (this.textBounds.width() / 2)), -20.0f, this.textPaint);
        canvas.drawLine(x, y, footX, footY, this.guidePaint);
    }

    /**
     * Labels x as its offset past half the view width, divided by the MotionLayout width minus the
     * view width, and y likewise. Layout width 1000, view width 200 and x 500 give 400 * 100 / 800
     * = 50, shown as 0.5.
     */
    public final void drawPositionDelta(Canvas canvas, float x, float y, int viewWidth, int viewHeight) {
        String xLabel = "" + (((int) ((((x - ((float) (viewWidth / 2))) * 100.0f) / ((float) (this.motionLayout.getWidth() - viewWidth))) + 0.5d)) / 100.0f);
        measureText(this.textPaint, xLabel);
        canvas.drawText(xLabel, (x / 2.0f) - ((float) (this.textBounds.width() / 2)), y - 20.0f, this.textPaint);
        // The horizontal guide runs from the keyframe to the canvas's left edge.
        canvas.drawLine(x, y, 0.0f, y, this.guidePaint);
        String yLabel = "" + (((int) ((((y - ((float) (viewHeight / 2))) * 100.0f) / ((float) (this.motionLayout.getHeight() - viewHeight))) + 0.5d)) / 100.0f);
        measureText(this.textPaint, yLabel);
        canvas.drawText(yLabel, x + 5.0f, -((y / 2.0f) - ((float) (this.textBounds.height() / 2))), this.textPaint);
        canvas.drawLine(x, y, x, 1.0f, this.guidePaint);
    }

    /**
     * Writes into the shared textBounds, which callers read right after to center the label.
     */
    public final void measureText(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
    }
}
