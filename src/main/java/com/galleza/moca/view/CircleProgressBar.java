/*
 * Draws a circular progress ring made of a background ring or disc, a short fixed tick arc, an
 * optional center disc and a gradient arc whose sweep is progress out of 15. The constructor reads
 * sizes and colors from styled attributes, and initPaints derives the square drawing rectangle and
 * the paints from them. setProgressThickness and setProgressWidth rebuild the paints through
 * initPaints, while onDraw reads the colors afresh on each draw. setProgress stores the value and
 * invalidates to trigger a redraw.
 */
package com.galleza.moca.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.galleza.moca.R;

public class CircleProgressBar extends View {
  
  public float width;
  public float height;
  public int strokeWidth;
  public float progress;
  public int centerColor;
  public int extraColor;
  public int thicknessColor;
  public float ringWidth;
  public float progressThickness;
  public boolean showCenter;
  public boolean fillBackground;
  public Paint progressPaint;
  public Paint backgroundPaint;
  public Paint centerPaint;
  public Paint thicknessFillPaint;
  public Paint tickPaint;
  public RectF progressRect;
  /**
   * Field initializers run after super(), so getResources() is usable here.
   */
  public final int[] gradientColors = new int[] { this.getResources().getColor(R.color.bonus_progress_bar_start),
      this.getResources().getColor(R.color.bonus_progress_bar_end) };
  public final float[] gradientPositions = new float[] { 0, 0.39f };

  
  public CircleProgressBar(Context context) {
    this(context, null);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    // Attributes are read by raw index into the styleable, and each default is the field's current
    // zero value.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuViewCircleProgressBar);
    width = array.getDimension(2, width);
    height = array.getDimension(1, height);
    ringWidth = array.getDimension(6, ringWidth);
    progressThickness = array
        .getDimension(4, progressThickness);
    centerColor = array.getColor(0, centerColor);
    extraColor = array.getColor(3, extraColor);
    thicknessColor = array
        .getColor(5, thicknessColor);
    array.recycle();
    initPaints();
  }
  
  /**
   * Also resets progress to 0, so calling it after setProgress clears the displayed progress.
   */
  public final void initPaints() {

    progress = 0;
    // Truncated to int, e.g. a thickness of 7.5 gives strokes 7 wide.
    strokeWidth = (int) progressThickness;
    float left = (width - ringWidth) / 2;
    float top = (height - ringWidth) / 2;

    // A square of side ringWidth centred in the view, e.g. a 100x100 view with ringWidth 80 gives
    // 10..90 on both axes.
    progressRect = new RectF(left, top, left + ringWidth, top + ringWidth);
    SweepGradient gradient = new SweepGradient(progressRect.centerX(), progressRect.centerY(),
        gradientColors, gradientPositions);
    Matrix matrix = new Matrix();
    // SweepGradient starts at 3 o'clock; turning it by -95 degrees puts its start 5 degrees left
    // of 12 o'clock, next to the arcs that start at 270.
    matrix.setRotate(-95.0F, progressRect.centerX(), progressRect.centerY());
    gradient.setLocalMatrix(matrix);
    
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeWidth(strokeWidth);
    backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

    // 刻度
    tickPaint = new Paint();
    tickPaint.setAntiAlias(true);
    tickPaint.setStyle(Paint.Style.STROKE);
    tickPaint.setStrokeWidth(strokeWidth);
    tickPaint.setStrokeCap(Paint.Cap.ROUND);

    // 中间背景
    centerPaint = new Paint();
    centerPaint.setAntiAlias(true);
    centerPaint.setStyle(Paint.Style.FILL);

    // 进度厚度
    thicknessFillPaint = new Paint();
    thicknessFillPaint.setAntiAlias(true);
    thicknessFillPaint.setStyle(Paint.Style.FILL);

    // 进度
    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setShader(gradient);
  }
  
  /**
   * Fixed at 15, the same divisor onDraw uses; setMax does not change it.
   */
  public int getMax() {
    return 15;
  }
  
  public float getProgress() {
    return progress;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float radius = 0;
    // 背景
    if (thicknessColor == 0) {
      backgroundPaint.setColor(this.getResources().getColor(android.R.color.transparent));
      thicknessFillPaint.setColor(this.getResources().getColor(android.R.color.transparent));
    } else {
      backgroundPaint.setColor(thicknessColor);
      thicknessFillPaint.setColor(thicknessColor);
    }
    
    // A public flag that stays false unless a caller sets it: true draws a filled disc, false a
    // stroked ring.
    if (fillBackground) {
      canvas.drawArc(progressRect, 270, 360, true, thicknessFillPaint);
    } else {
      canvas.drawArc(progressRect, 270, 360, false, backgroundPaint);
    }

    // 刻度
    tickPaint.setColor(this.getResources().getColor(R.color.bonus_progress_thickness));
    canvas.drawArc(progressRect, 52, 5, false, tickPaint);

    // 中间背景
    if (showCenter) {
      if (centerColor == 0) {
        centerPaint.setColor(this.getResources().getColor(android.R.color.transparent));
      } else {
        centerPaint.setColor(centerColor);
      }
      radius = ringWidth / 2;
      // Centred at (width/2, width/2), which matches progressRect's centre only when width equals
      // height.
      canvas.drawCircle(width / 2, width / 2, radius, centerPaint);
    }

    // 进度
    if (progress > 0) {
      // The sweep is progress/15 of a full turn from 12 o'clock, e.g. progress 5 gives 120
      // degrees.
      canvas.drawArc(progressRect, 270, progress * 360 / 15.0F, false, progressPaint);
    }
  }

  /**
   * 设置中间背景颜色
   */
  @Override
  public void setBackgroundColor(int color) {
    // Calls neither super nor invalidate, so the view's own background is untouched and the new
    // colour shows only on the next draw, and only when showCenter is set.
    centerColor = color;
  }

  public void setMax(float max) {
  }

  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public void setProgressThickness(int ringWidth) {
    this.progressThickness = ringWidth;
    initPaints();
  }

  public void setProgressThicknessColor(int ringColor) {
    // Takes effect on the next draw, since onDraw reads thicknessColor each time.
    this.thicknessColor = ringColor;
  }

  public void setProgressWidth(int ringWidth) {
    this.ringWidth = ringWidth;
    initPaints();
  }

  public void setSecondaryProgress(int secondaryProgress) {
  }
}
