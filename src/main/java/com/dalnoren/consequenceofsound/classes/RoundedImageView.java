/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view before letting
 * ImageView draw.
 */
package com.dalnoren.consequenceofsound.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView{
		  
		   /**
		    * Static, so changing it affects every instance on its next draw; the same value is
		    * used for both corner radii.
		    */
		   public static float radius = 18.0f;
		  
		   public RoundedImageView(Context context) {
		      super(context);
		   }
		   
		   public RoundedImageView(Context context, AttributeSet attrs) {
			      super(context, attrs);
		   }
			   
		   public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
				      super(context, attrs, defStyle);
		   }
		   
		   @Override
		   protected void onDraw(Canvas canvas) {
			  
			  Path clipPath = new Path();
		      RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		      clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		      // The clip must be set before super.onDraw, or the image draws with square corners.
		      canvas.clipPath(clipPath);
		      super.onDraw(canvas);
		   }
	}
