/*
 * Draws a column of step circles joined by one vertical line, sized from the number of steps.
 * addStep grows the list and asks for a new layout, because the measured height depends on that
 * count; setProgress only asks for a redraw. onDraw splits the inner height evenly into one slot
 * per step and fills the circles whose index is below progress.
 */
package com.telvonor.games.add.subtract.multiply.divide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical column of steps, one circle per added step, joined by a line. The first progress
 * steps are drawn filled, the rest as outlines.
 */
public class VerticalStepView extends View {

    private final ArrayList<String> steps = new ArrayList<>();
    private int progress = 0;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, read once in the constructor; every size below is a dp value multiplied by
     * it.
     */
    private final float density;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        donePaint.setColor(Color.rgb(76, 175, 80));
        todoPaint.setColor(Color.LTGRAY);
        todoPaint.setStyle(Paint.Style.STROKE);
        todoPaint.setStrokeWidth(2 * density);
    }

    /**
     * Adds one step at the bottom of the column.
     */
    public void addStep(String label) {
        steps.add(label);
        requestLayout();
        invalidate();
    }

    /**
     * Sets how many steps, from the top, are drawn as completed.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // Each step asks for 48 dp of height and the column for 24 dp of width, plus padding;
        // resolveSize lets an exact or at-most parent spec override these. For example, at density
        // 2 with three steps and no padding the view asks for 48 by 288 pixels.
        int height = (int) (steps.size() * 48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float stepHeight = (getHeight() - top - getPaddingBottom()) / (float) count;
        float cx = left + width / 2;
        // Half the smaller of slot height and width, less 2 dp so the outline stroke stays inside.
        // In the 48 by 288 example stepHeight is 96, radius is 24 − 4 = 20, and the centres sit at
        // y 48, 144 and 240.
        float radius = Math.min(width, stepHeight) / 2 - 2 * density;
        if (radius <= 0) {
            return;
        }
        if (count > 1) {
            // Runs from the first centre to the last, so it lies behind the circles drawn after
            // it; a single step needs no line.
            canvas.drawLine(cx, top + stepHeight / 2, cx, top + stepHeight * (count - 0.5f), linePaint);
        }
        for (int i = 0; i < count; i++) {
            float cy = top + stepHeight * (i + 0.5f);
            // An index below progress counts as done, so a progress of zero or less leaves every
            // circle outlined and one at or above the count fills them all.
            canvas.drawCircle(cx, cy, radius, i < progress ? donePaint : todoPaint);
        }
    }
}
