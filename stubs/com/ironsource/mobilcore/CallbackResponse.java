package com.ironsource.mobilcore;

/**
 * Stand-in for the MobileCore ad SDK's callback: how an offer wall ended.
 */
public interface CallbackResponse {

	public enum TYPE {
		CLOSED
	}

	public void onConfirmation(TYPE type);
}
