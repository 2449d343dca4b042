package com.dalnoren.consequenceofsound;

import android.view.View;

class WebUrlActivity$1 implements View.OnClickListener {

	final WebUrlActivity this$0;


	WebUrlActivity$1(WebUrlActivity webUrlActivity) {
		this$0 = webUrlActivity;
	}


	@Override
	public void onClick(View v) {
		this$0.imageViewClose.setVisibility(View.GONE);
		this$0.cardViewAd.setVisibility(View.GONE);

	}

}
