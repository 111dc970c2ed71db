/*
 * Builds the fixed built-in handler chain and exposes launch as its entry. The static block links
 * handlers in order, each new one becoming the successor of the previous. launch walks from the
 * download handler onward until some handler returns true, so order decides which handler serves a
 * type.
 */
package com.melsaro.sdk;

import android.content.Context;

class LaunchChainRoot {
	/**
	 * Static initializers and blocks run in textual order, so this head exists before the block
	 * below links onto it.
	 */
	private static BaseLaunchHandle chainHead = new DownloadLaunchHandle();
	
	static {
		// current is the tail of the chain built so far and temp the handler being appended; each
		// pair of steps moves the tail forward.
		BaseLaunchHandle current = chainHead;
		BaseLaunchHandle temp = new WebViewLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new ExchangeLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new ExternalLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new GeneralDialogLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new IdiomAnswerLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new JddFirstDialogLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new LockerSettingLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new LuckReversalLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new LaunchMainLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new MiniProgramLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new NewsLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new NovelLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new WallLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new PipiGameLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new BqGameLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new AdLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new TaskLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new SignLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new SignFuliLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new LotteryLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new CoinLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new RewardLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		temp = new ShareLaunchHandle();
		current.setNextLaunchHandle(temp);
		
		current = temp;
		// Appended last and given no successor, so the chain ends here.
		temp = new DefaultLaunchHandle();
		current.setNextLaunchHandle(temp);
	}
	
	public static boolean launch(Context context, String jsonParam) {
		return chainHead.doLaunch(context, jsonParam);
	}
}
