/*
 * RelativeLayout that tracks a checked flag for grid items. setChecked stores the flag, paints a
 * background chosen by the stored position and two-pane mode, and refreshes the drawable state,
 * which onCreateDrawableState extends with state_checked. setBorderColor and setTwoPane only store
 * values, so they must be called before setChecked for the background to reflect them.
 */
package com.dalnoren.consequenceofsound.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.dalnoren.consequenceofsound.R;
import com.dalnoren.consequenceofsound.utils.Const;

/**
 * 
 * This class provide selected item checked state gridview using checkableRelativeLayout
 *
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

	private boolean checked = false;
	/**
	 * Merged into the drawable state while checked, so state-list drawables can react to
	 * state_checked.
	 */
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	/**
	 * Defaults to false, so without setTwoPane the bordered selector drawables are used.
	 */
	private boolean mTwoPane = false;
	private int mPosition = 0;

	public CheckableRelativeLayout(Context context) {
		super(context);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    	super(context, attrs, defStyleAttr);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so mergeDrawableStates has room to add state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public boolean isChecked() {

		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		
		if(this.checked){
			// The festival outlook index (20) gets green and the videos index (21) yellow; every other
			// value, including the default 0, gets blue. Two-pane mode uses a flat colour and
			// single-pane mode a bordered selector drawable.
			if(getPosition() == Const.MainIndex.FESTIVAL_OUTLOOK_INDEX)
			{
				if(mTwoPane)
				{
					this.setBackgroundColor(getResources().getColor(R.color.green));
				}else {
					this.setBackgroundResource(R.drawable.selector_gridview_item_image_border_green);
				}
				
			}
			else if(getPosition() == Const.MainIndex.VIDEOS_INDEX){
				
				if(mTwoPane)
				{
					this.setBackgroundColor(getResources().getColor(R.color.yellow));
				}else {
					this.setBackgroundResource(R.drawable.selector_gridview_item_image_border_yellow);
				}
				
			}
			else{
				if(mTwoPane)
				{
					this.setBackgroundColor(getResources().getColor(R.color.blue));
				}else {
					this.setBackgroundResource(R.drawable.selector_gridview_item_image_border_blue);
				}
			}
				
		}else{
			// Unchecking always resets to plain white, whatever the position or mode.
			this.setBackgroundColor(getResources().getColor(android.R.color.white));
		}
		
		// Triggers onCreateDrawableState so the state_checked flag matches the new value.
		refreshDrawableState(); // notify android to refresh drawable state

	}

	@Override
	public void toggle() {
        // Toggling goes through setChecked, so the background and the drawable state update as
        // well.
        setChecked(!checked);
	}
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
	
	public int getPosition() {
		return mPosition;
	}

	/**
	 * Stores the position index that setChecked compares against the festival outlook and videos
	 * indices; nothing is repainted until setChecked runs again.
	 */
	public void setBorderColor(int mPosition) {
		this.mPosition = mPosition;
	}
	
	public void setTwoPane(boolean value) {
		mTwoPane = value;
	}
	
	
	
}
