/*
 * Base activity for the screens. It sets up a UserManager session, finds the shared loading, empty
 * and contents layouts, and switches which of the three is visible. cTTPView must be assigned
 * before StartTTPActivity runs, because that method reads its title and view ids. The options menu
 * is shown only while menuEnabled is true, and the progress dialog and view references are
 * released when the activity stops or is destroyed.
 */
package com.ralbetor.ttp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetor.ttp.core.ResourceProvider;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.core.ViewCleaner;

public class TTPActBase extends Activity
{
	protected UserManager session;
	protected LinearLayout loadingLayout;
	protected LinearLayout emptyLayout;
	protected LinearLayout contentsLayout;
	protected TextView emptyMessage;
	protected TTPViews cTTPView;
	protected boolean menuEnabled;
	protected ProgressDialog progressDialog;
	/**
	 * Each activity instance gets its own AlphaNumInputFilter for subclasses to attach to inputs.
	 */
	protected InputFilter inputFilter = new AlphaNumInputFilter();

	public TTPActBase()
	{
		new HangulInputFilter();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	  
	}
	
	protected void onDestroy()
	{		
		// Handler messages delivered after this point find session and cTTPView null.
		session = null;
		cTTPView = null;		
		ViewCleaner.clean(getWindow().getDecorView());
		System.gc();
		super.onDestroy();		
	}
	
	protected void onStop()
	{		
		// Dismissing here keeps a shown progress dialog from outliving the visible activity.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}
	
	public void onResume()
	{
		super.onResume();	
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the menu from appearing. Subclasses turn it on only after calling
		// this class's StartTTPActivity.
		if(menuEnabled == false) return false;
		cTTPView.setupMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		cTTPView.onMenuItemSelected(item);
		return super.onOptionsItemSelected(item);  
	}
	
	protected void StartTTPActivity(){		
		session = new UserManager(this);
		// Reset to false here, so a subclass that wants a menu must set it after the super call.
		menuEnabled = false;
		session.setAppCode(cTTPView.getTitle());
		// Any of these lookups may return null when a layout lacks the id; the show methods check
		// for null.
		loadingLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_loading"));
		emptyLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_empty"));             
		emptyMessage = (TextView)findViewById(cTTPView.getViewId("ttp_tv_empty_msg"));
		contentsLayout = (LinearLayout)findViewById(cTTPView.getViewId("ttp_ll_contents"));
	}
	
	protected void StartTTPActivity(Bundle savedInstanceState){
	}
	
	

	/**
	 * Each of the three show methods makes exactly one of loading, empty or contents visible.
	 */
	protected final void showEmptyView()
	{
		if(loadingLayout != null) loadingLayout.setVisibility(View.INVISIBLE);    		
		if(contentsLayout != null) contentsLayout.setVisibility(View.INVISIBLE);    		
		if(emptyLayout != null) emptyLayout.setVisibility(View.VISIBLE);   		
	}
	
	protected final void showLoadingView()
	{   	
		if(contentsLayout != null) contentsLayout.setVisibility(View.INVISIBLE);     	    		
		if(emptyLayout != null) emptyLayout.setVisibility(View.INVISIBLE);     		
		if(loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);   		
	}
	
	protected final void showContentsView()
	{    	
		if(loadingLayout != null) loadingLayout.setVisibility(View.INVISIBLE);    		
		if(emptyLayout != null) emptyLayout.setVisibility(View.INVISIBLE);
		if(contentsLayout != null) contentsLayout.setVisibility(View.VISIBLE);   		
	}
	
	
}
