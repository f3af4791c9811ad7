/*
 * Loads one bitmap off the UI thread and hands it back on the UI thread. The bitmap comes from
 * either an HTTP GET or a named entry in a zip stream that starts at a byte offset inside a local
 * file. doInBackground picks the path from isZip and reads its arguments by position. Both paths
 * decode through ReadBitmap, which reports out-of-memory through an optional callback and returns
 * null. onPostExecute then puts the result in ImageDownloader's shared cache under the constructor
 * URL, shows it in the weakly held ImageView and passes it to the optional result callback.
 */
package atdata.downimg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import atdata.callback.Callback;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	private static final boolean DEBUG                  = true;
	private static String TAG                           = "ImageDownloaderTask";
	/**
	 * Held weakly so a pending download does not keep a discarded view from being garbage
	 * collected.
	 */
	private WeakReference<ImageView> imageViewReference = null;
	private String targetUrl;
	private Callback.Callback_7 result_Callback = null;
	/**
	 * Set through Set_OOM_Callback and invoked only from ReadBitmap when decoding throws
	 * OutOfMemoryError.
	 */
	Callback.Callback_1 oom_callback = null;
	public String url = null;
	public boolean isZip = false;
	
	public ImageDownloaderTask(String url, ImageView imageView, Callback.Callback_7 result_Callback) {
		targetUrl = url;
		imageViewReference = new WeakReference<ImageView>(imageView);
		this.result_Callback = result_Callback;
		isZip = false;
	}
	
	public ImageDownloaderTask(String url, ImageView imageView, Callback.Callback_7 result_Callback, boolean isZip) {
		targetUrl = url;
		imageViewReference = new WeakReference<ImageView>(imageView);
		this.result_Callback = result_Callback;
		this.isZip = isZip;
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		// For zip mode, params are the file path, the entry name and a decimal byte offset parsed
		// with parseInt. Otherwise they are the URL and a scale string that downloadBitmap
		// receives as imgScale.
		return isZip ? Get_Unzip(params[0], params[1], Integer.parseInt(params[2])) : downloadBitmap(params[0], params[1]);
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A cancelled task still reaches the cache and the callback, but with a null bitmap.
		if (isCancelled()) {
			bitmap = null;
		}
		if (imageViewReference != null) {
			ImageView imageView = imageViewReference.get();
			// 캐시에 저장한다.
			ImageDownloader.mImageCache.put(targetUrl, bitmap);			
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			// Runs even when the view has been collected, in which case imageView is null.
			if(result_Callback != null) result_Callback.callback(imageView, targetUrl, bitmap);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	/**
	 * Returns the task recorded in the view's DownloadedDrawable, or null for a null view or any
	 * other drawable.
	 */
	private ImageDownloaderTask getBitmapDownloaderTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof ImageDownloader.DownloadedDrawable) {
				ImageDownloader.DownloadedDrawable downloadedDrawable = (ImageDownloader.DownloadedDrawable)drawable;
				return downloadedDrawable.getBitmapDownloaderTask();
			}
		}
		return null;
	}
	


	
	public void Set_OOM_Callback(Callback.Callback_1 oom_callback) {
		this.oom_callback = oom_callback;
	}

	
	public Bitmap ReadBitmap(InputStream is) {
		Bitmap bitmap = null;

		try {
			System.gc();
			BitmapFactory.Options option = new BitmapFactory.Options();     
			option.inSampleSize = 1;
			option.inPurgeable = true;
			option.inDither = true;
			option.inInputShareable = true;
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 image
			// needs about 2 MB rather than 4 MB.
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			// The wrapper makes skip requests from the decoder advance as far as asked unless the
			// stream ends.
			bitmap = BitmapFactory.decodeStream(new FlushedInputStream(is), null, option);
		} catch (OutOfMemoryError e) {
			Log.e(TAG, "ReadBitmap OutOfMemoryError 에러 : " + e.getMessage());
			// After this the method returns null.
			if(oom_callback != null) oom_callback.callback();
		}
		
		return bitmap;
	}

	// 닫기 중 발생한 예외는 무시한다.
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}

	public Bitmap Get_Unzip(String file_path, String file_name, int offset) {
		InputStream in = null;
		Bitmap bitmap = null;
		ZipInputStream zin = null;
		ZipEntry entry;
			
    	FileInputStream fin = null;
		try {
			fin = new FileInputStream(file_path);
			// The offset lets the archive start after leading bytes in the file, e.g. 512 begins
			// reading the zip at byte 512.
			fin.skip(offset);
			zin = new ZipInputStream(fin);
			// Entries are scanned in order until one matches the name exactly. If none match, the
			// result stays null.
			while ((entry = zin.getNextEntry()) != null) {
				if(file_name.equals(entry.getName())) {
					in = new BufferedInputStream(zin);
					bitmap = ReadBitmap(in);
					break;
				}
			}
		} catch(Exception e) {
			Log.w("Get_Unzip", "fileName " + file_name + ", 에러  : " + e.getMessage());
		} finally {
			closeQuietly(in);
			closeQuietly(zin);
			closeQuietly(fin);
		}
		
		return bitmap;
	}
	
	
	/**
	 * file로드
	 */
	public Bitmap Get_FileLoad(String fileName, String imgScale) {
		InputStream in = null;
		Bitmap bitmap = null;
		
    	FileInputStream fin = null;
		try {
			// Any failure opening or reading the file is logged and yields null.
			fin = new FileInputStream(fileName);
			in = new BufferedInputStream(fin);
			bitmap = ReadBitmap(in);
		} catch(Exception e) {
			Log.w(TAG, "fileName " + fileName + ", 에러  : " + e.getMessage());
		} finally {
			closeQuietly(in);
			closeQuietly(fin);
		}
		
		return bitmap;
	}
	
	
	/**
	 *  Downloads an image specified by the URL, reads it into a Bitmap
	 *  and returns it to the caller.
	 *  @param url the URL of the image to download.
	 *  @return A Bitmap instance created from a stream pointing to
	 *  the downloaded image.
	 */
	private Bitmap downloadBitmap(String url, String imgScale) {
		final HttpClient client = new DefaultHttpClient();
			HttpGet getRequest = null;
			Bitmap bitmap = null;
			InputStream inputStream = null;
			try {
				getRequest = new HttpGet(url);
				HttpResponse response = client.execute(getRequest);
				final int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 returns null, and the finally block still shuts the
				// client down.
				if (statusCode != HttpStatus.SC_OK) { 
					getRequest.abort();
					return null;
				}
				
				final HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						// 서버로 부터 비트맵 이미지를 다운로드 받는다.
						inputStream = entity.getContent();
						bitmap = ReadBitmap(inputStream);
					} catch (Exception e) {
						Log.e("", "downloadBitmap 에러  : " + e.getMessage());
					} finally {
						if (inputStream != null) inputStream.close();
						// Consuming the entity releases the response body so the connection can be
						// freed.
						entity.consumeContent();
					}
					
					return bitmap;
				}
				
				return null;
			} catch (Exception e) {
				try {
					Log.v(TAG, "111 downloadBitmap 에러 : " + e.getMessage());
					// getRequest is null if building HttpGet threw on a bad URL. The resulting
					// exception is caught by the inner catch.
					getRequest.abort();				
				} catch(Exception e2) {
					Log.v(TAG, "22 downloadBitmap 에러 : " + e2.getMessage());
				}
			} finally {
				// Each call creates its own client, so its connection manager is shut down on
				// every exit path.
				client.getConnectionManager().shutdown();
			}
		return bitmap;
	}
	

    

	/**
	 * Wraps a stream so that skip keeps going until n bytes are passed or the end is reached.
	 */
	static class FlushedInputStream extends FilterInputStream {
		public FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		@Override
		public long skip(long n) throws IOException {
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				// A zero from the underlying skip is checked by reading one byte: -1 means end of
				// stream, otherwise that byte counts as skipped. For n=10, skips of 4, 0 (then one
				// byte read) and 5 total 10.
				if (bytesSkipped == 0L) {
					int bytes = read();
					if (bytes < 0) {
						break;
					}
					bytesSkipped = 1;
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}
}
