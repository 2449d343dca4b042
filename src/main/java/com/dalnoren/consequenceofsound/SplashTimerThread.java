/*
 * Sleeps about two seconds in 100 ms steps, then, unless splashActivity's mInterrupted flag is
 * set, marks the timeout and sends empty message 0 to its handler.
 */
package com.dalnoren.consequenceofsound;

class SplashTimerThread extends Thread {

	final SplashActivity splashActivity;


	SplashTimerThread(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}


	@Override
	public void run() {
		try {
			int sleepTime = 2000;

			int waited = 0;
			while (waited < sleepTime) {
				sleep(100);
				waited += 100;
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if(!splashActivity.mInterrupted) {
				splashActivity.mSplashTimeOut = true;
				splashActivity.handler.sendEmptyMessage(0);
			}	
		}
		
	}

}
