package net.tsz.afinal.http;

/**
 * Stand-in for AjaxCallBack of the afinal library, which no registry serves: the callbacks
 * FinalHttp calls on the main thread. They do nothing unless overridden.
 */
public abstract class AjaxCallBack<T> {

	/**
	 * Unlike the library's AjaxCallBack, no loading-progress callback exists, so progress is never
	 * reported.
	 */
	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	/**
	 * @param t       the cause (an HttpResponseException for a status of 300 or more)
	 * @param errorNo the HTTP status, 0 when no answer came
	 * @param strMsg  the answer's body or the exception's message
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
