/*
 * An ImageView whose measured size follows its drawable's aspect ratio: an exact height sets the
 * width, otherwise the width from the spec sets the height. Without a drawable it measures like a
 * plain ImageView.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {
  public ScaledImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable d = getDrawable();
    int height;
    int width;
    if (d != null) {
      int dw;
      // With an exact height, width follows: a 200x100 drawable
      // at height 50 gives ceil(50*200/100) = 100.
      if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = (int) Math.ceil((float) height * d.getIntrinsicWidth() / d.getIntrinsicHeight());
      } else {
        // Otherwise the width from the spec is taken as is: a 200x100 drawable at width 300 gives
        // ceil(300*100/200) = 150.
        dw = MeasureSpec.getSize(widthMeasureSpec);
        height = (int) Math.ceil((float) dw * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        width = dw;
      }
      setMeasuredDimension(width, height);
      return;
    }
    // With no drawable, ImageView's own measuring decides the size.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
