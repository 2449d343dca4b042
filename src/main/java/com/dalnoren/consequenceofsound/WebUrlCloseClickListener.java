/*
 * When WebUrlActivity's close button is tapped, hides that button and the ad card, using GONE so
 * neither keeps its layout space.
 */
package com.dalnoren.consequenceofsound;

import android.view.View;

class WebUrlCloseClickListener implements View.OnClickListener {

	final WebUrlActivity webUrlActivity;


	WebUrlCloseClickListener(WebUrlActivity webUrlActivity) {
		this.webUrlActivity = webUrlActivity;
	}


	@Override
	public void onClick(View v) {
		webUrlActivity.imageViewClose.setVisibility(View.GONE);
		webUrlActivity.cardViewAd.setVisibility(View.GONE);

	}

}
