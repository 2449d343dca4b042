package com.dalnoren.consequenceofsound.classes;

/**
 * Receives the selected page index; SearchNativeDetailFragment$2 calls it only in two-pane mode.
 */
public interface OnPageSelectedListener {
	
	public void onPageSelected(int position);
	
}
