/*
 * Groups twelve single-method callback interfaces that differ only in the values they pass back;
 * none are implemented or called in this file.
 */
package atdata.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class Callback
{
	
	public interface Callback_1 {
		public void callback();
	}

	public interface Callback_2 {
		public void callback(int pos);
	}
	
	public interface Callback_3 {
		public void callback(String value);
	}
	
	public interface Callback_4 {
		public void callback(XmlPullParser result);
	}
	
	public interface Callback_5 {
		public void callback(long value);
	}
	
	public interface Callback_6 {
		public void callback(byte[] b);
	}
	

	public interface Callback_7 {
		public void callback(ImageView view, String url, Bitmap bitmap)	;
	}
	

	public interface Callback_10 {
		/**
		 * This is the only callback that returns a value: a View built from the given inflater,
		 * layout id, index, existing view and parent.
		 */
		public View callback(LayoutInflater infalter, int layoutId, int index, View view, ViewGroup parent);
	}
	
	public interface Callback_11 {
		/**
		 * Receives a Callback_1 along with the message, so an implementation can run that
		 * no-argument callback afterwards.
		 */
		public void callback(String message, Callback_1 cb_1);
	}
	
	public interface Callback_13 {
		/**
		 * The boolean travels alongside the JSON result.
		 */
		public void callback(JSONObject json, boolean internetError);
	}
	

	public interface Callback_15 {		
		public void callback(Activity activity, String notice);
	}

	public interface Callback_16 {		
		public void callback(String flag, String notice);
	}
}
