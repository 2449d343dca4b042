/*
 * ImageView that measures itself as a square using the width it is given, ignoring the height
 * spec.
 */
package com.dalnoren.consequenceofsound.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context){
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        //force to be square
        
    	int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //Snap to width
        
    	setMeasuredDimension(width, width);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// Passes w as the new height too, keeping the reported size square.
    	super.onSizeChanged(w, w, oldw, oldh);
    
    }
	
}
