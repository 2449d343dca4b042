package com.dalnoren.consequenceofsound;

class SplashActivity$2 extends Thread {

	final SplashActivity this$0;


	SplashActivity$2(SplashActivity splashActivity) {
		this$0 = splashActivity;
	}


	@Override
	public void run() {
		try {
			int sleepTime = 2000;

			int z = 0;
			// Sleeps in 100 ms steps until 2000 ms have passed, which is 20 steps.
			while (z < sleepTime) {
				sleep(100);
				z += 100;
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// This also runs after an interrupt, but the handler message is sent only when
			// mInterrupted is false.
			if(!this$0.mInterrupted) {
				this$0.mSplashTimeOut = true;
				this$0.handler.sendEmptyMessage(0);
			}	
		}
		
	}

}
