package com.zetacube.libzc;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AdCube's banner view (the AdCube SDK is not in this tree): an empty view; loadAd
 * keeps the AdCube id, and while started it asks for an ad and reports that there is none
 * (receiveAdError with NO_AD).
 */
public class AdView extends View {
	public static final int NO_AD = 1;

	public interface OnAdViewListener {
		void receiveAdError(int errorCode, String description, String failingUrl);

		void receiveAd(String url);
	}

	String adcubeId;
	OnAdViewListener listener;
	boolean started;

	public AdView(Context context) {
		super(context);
	}

	/** No ad to show: it takes the width it is given and no height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	/** @param keyword targeting keyword, may be null; @param autoStart start at once */
	public void loadAd(String adcubeId, String keyword, boolean autoStart) {
		this.adcubeId = adcubeId;
		if (autoStart)
			startAd();
	}

	public void setOnAdViewListener(OnAdViewListener listener) {
		this.listener = listener;
	}

	public void startAd() {
		started = true;
		post(new Runnable() {
			public void run() {
				if (started && listener != null)
					listener.receiveAdError(NO_AD, "no ad", "adcube://" + adcubeId);
			}
		});
	}

	public void stopAd() {
		started = false;
	}
}
