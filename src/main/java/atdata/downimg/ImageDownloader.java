package atdata.downimg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import atdata.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** 이미지 다운로드 - URL별 비트맵 캐시와, 없으면 ImageDownloaderTask로 받아 ImageView에 표시 */
public class ImageDownloader {
	// 실패한 URL은 null로 들어온다
	static final Map<String, Bitmap> mImageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public static Bitmap getBitmap(String url) {
		return mImageCache.get(url);
	}

	public static void download(String url, ImageView imageView, Callback.Callback_7 callback) {
		Bitmap bitmap = getBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (callback != null) callback.callback(imageView, url, bitmap);
			return;
		}
		ImageDownloaderTask task = new ImageDownloaderTask(url, imageView, callback);
		imageView.setImageDrawable(new DownloadedDrawable(task));
		task.execute(url, null);
	}

	/** 다운로드 중인 ImageView에 붙는 빈 이미지 - 받고 있는 작업을 가리킨다 */
	static class DownloadedDrawable extends ColorDrawable {
		private final WeakReference<ImageDownloaderTask> taskReference;

		DownloadedDrawable(ImageDownloaderTask task) {
			super(Color.TRANSPARENT);
			taskReference = new WeakReference<ImageDownloaderTask>(task);
		}

		ImageDownloaderTask getBitmapDownloaderTask() {
			return taskReference.get();
		}
	}
}
