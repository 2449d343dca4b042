package com.dalnoren.consequenceofsound.classes;

/**
 * Receives the selected page index; SearchNativeDetailPageChangeListener calls it only in two-pane mode.
 */
public interface OnPageSelectedListener {
	
	public void onPageSelected(int position);
	
}
