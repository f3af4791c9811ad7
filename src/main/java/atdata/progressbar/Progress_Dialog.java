/*
 * Runs a caller-supplied callback on an AsyncTask background thread and, when isDialog is set,
 * shows an activity-managed dialog with progress_id before the work and removes it afterwards.
 * Set_Dialog stores all settings and then starts the task, and onCreateDialog builds and shows a
 * spinner or horizontal ProgressDialog for one of the two ids.
 */
package atdata.progressbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import atdata.callback.Callback;

import java.net.MalformedURLException;
import java.net.URL;

public class Progress_Dialog {
	
	/**
	 * These ids are meant to be passed as progress_id and are the only keys onCreateDialog
	 * handles.
	 */
	public static final int DIALOG_LOADING_PROGRESS = 100;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 101;
	private ProgressDialog mProgressDialog;
	
	Callback.Callback_1 process_callback,end_callback;
	Activity activity;
	public boolean isDialog;
	String title;
	int progress_id;
	Context ctx;
	
	public Progress_Dialog(Activity activity,Context ctx){
		this.activity = activity;
		this.ctx = ctx;
	}
	
	/**
	 * Fields are assigned before the task starts because every Loader callback reads them; each
	 * call starts a fresh Loader.
	 */
	public void Set_Dialog(String title,int progress_id ,Callback.Callback_1 process_callback,Callback.Callback_1 end_callback, boolean isDialog){
		this.title = title;
		this.progress_id = progress_id;
		this.process_callback = process_callback;
		this.end_callback = end_callback;
		this.isDialog = isDialog;
		
		try {
			new Loader().execute(new URL("http://naver.com"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A new ProgressDialog replaces mProgressDialog on every call, and for any id other than 100
	 * or 101 it is returned as null without being shown.
	 */
	public ProgressDialog onCreateDialog(int id,Context ctx) {

		mProgressDialog = new ProgressDialog(ctx);
		switch(id){
		case Progress_Dialog.DIALOG_LOADING_PROGRESS:
			mProgressDialog.setMessage(title);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
			
		case Progress_Dialog.DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog.setMessage(title);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
	
	
	private class Loader extends AsyncTask<URL, String, String> {

		@Override
        protected void onPreExecute() {
			if(isDialog)
				activity.showDialog(progress_id);
		}
		
		@Override
        protected void onProgressUpdate(String... progress) {
			if(isDialog)
				super.onProgressUpdate(progress);
	    }
		
		/**
		 * process_callback runs off the UI thread, so it must not touch views; the empty result
		 * string is ignored by onPostExecute.
		 */
		@Override protected String doInBackground(URL... params) {
			if(process_callback!=null)
				process_callback.callback();
			return "";
		}
		
        @Override
        protected void onCancelled() {
                if(isDialog)
                        activity.removeDialog(progress_id);
        }

       /**
        * end_callback runs on the UI thread before the dialog is removed, so the dialog stays
        * visible while it executes.
        */
       @Override protected void onPostExecute(String result) {
        	if(end_callback!=null)
        		end_callback.callback();
        	if(isDialog)
        		activity.removeDialog(progress_id);
       }
	}
}
