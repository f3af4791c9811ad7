package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

/**
 * Stand-in for Daum Ad@m's banner view (the Ad@m SDK is not in this tree): an empty view that,
 * once shown in a window, asks for an ad for its client id and reports that there is none
 * (OnAdWillLoad, then OnAdFailed with AdError.NO_AD), again every request interval while attached.
 */
public class AdView extends View {
	public interface OnAdFailedListener {
		void OnAdFailed(AdError error, String message);
	}

	public interface OnAdLoadedListener {
		void OnAdLoaded();
	}

	public interface OnAdWillLoadListener {
		void OnAdWillLoad(String url);
	}

	public interface OnAdClosedListener {
		void OnAdClosed();
	}

	String clientId;
	int requestInterval = 60;	// seconds
	OnAdFailedListener failedListener;
	OnAdLoadedListener loadedListener;
	OnAdWillLoadListener willLoadListener;
	OnAdClosedListener closedListener;

	final Runnable request = new Runnable() {
		public void run() {
			if (willLoadListener != null)
				willLoadListener.OnAdWillLoad("adam://" + clientId);
			if (failedListener != null)
				failedListener.OnAdFailed(AdError.NO_AD, "no ad for client id " + clientId);
			postDelayed(this, requestInterval * 1000L);
		}
	};

	public AdView(Context context) {
		super(context);
	}

	/** No ad to show: it takes the width it is given and no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setRequestInterval(int seconds) {
		requestInterval = seconds;
	}

	public void setOnAdFailedListener(OnAdFailedListener l) {
		failedListener = l;
	}

	public void setOnAdLoadedListener(OnAdLoadedListener l) {
		loadedListener = l;
	}

	public void setOnAdWillLoadListener(OnAdWillLoadListener l) {
		willLoadListener = l;
	}

	public void setOnAdClosedListener(OnAdClosedListener l) {
		closedListener = l;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(request);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(request);
		super.onDetachedFromWindow();
	}

	public void destroy() {
		removeCallbacks(request);
	}
}
