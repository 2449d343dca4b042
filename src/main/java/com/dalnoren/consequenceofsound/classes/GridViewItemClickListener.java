/*
 * Callback for grid item clicks, carrying the clicked item's identifiers, title, image data and
 * position in two forms.
 */
package com.dalnoren.consequenceofsound.classes;

import android.view.View;

public interface GridViewItemClickListener {

	public void itemClicked(View view,String id, String itemTitle, String itemImage, int position, String itemImageURL);
	
	public void itemClickListener(String itemTitle, String itemId, String GenreId, int current_position);
}
