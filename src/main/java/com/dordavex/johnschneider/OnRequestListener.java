package com.dordavex.johnschneider;

/**
 * Receives the server's reply to a background request (e.g. SubmitRecieptImageService).
 */
public interface OnRequestListener {
	/**
	 * Called with the server's reply as a string; parsing it is up to the listener.
	 */
	void success(String response);
}
