/*
 * Runs a full-screen WebView screen whose layout and first page come from an integer mode in the
 * launching intent. In mode 1 it joins six intent string extras into a form-encoded body and POSTs
 * it to one of six portal pages. The page is picked first by TAP_NUM1 and later by six tab
 * buttons, whose state and artwork WebFocusButton keeps in step. Modes 0, 3 and 4 load one fixed
 * page with GET, and mode 2 loads nothing. One shared WebViewClient keeps http/https links in the
 * view, hands other schemes to other apps, and in mode 1 shows a loading overlay while a page
 * loads.
 */
package com.zentelin.zplusand;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import org.apache.http.util.EncodingUtils;

public class WebActivity extends Activity {

	ZrpgActivity m_ics;
	
	FrameLayout  load_fill;
	ImageButton  m_Button0;
	ImageButton  m_Button1;
	ImageButton  m_Button2;
	ImageButton  m_Button3;
	ImageButton  m_Button4;
	ImageButton  m_Button5;
	
	WebView wv;
    WebSettings ws = null;
    
    /**
     * URL and body of the first mode-1 POST; the tab handlers reuse m_PostData for their own
     * posts.
     */
    String m_UrlData = "";
    String m_PostData = "";
    
    /**
     * Sent as the p_n query value on the mode-0 page.
     */
    int ATDATA_PRODUCT_NUM = 53;
	/**
	 * Flipped between 3 and 4 in onCreate before it goes into the mode-0 URL as the c value.
	 */
	int ATDATA_CARRIER_NUM = 4;

	int MODE_NUM = 0;  // 0 : atdata / 1 : app / 2 : sns / 3 : facebook / 4 : twitter
	/**
	 * TAP_NUM1 picks the first mode-1 page (0 to 5); TAP_NUM2 is sent only when that page is the
	 * rank page.
	 */
	int TAP_NUM1 = 0, TAP_NUM2 = 0;
	
	String WEB_VER = "";
	String WEB_CARRIER = "";
	String WEB_PAYKIND = "";
	String WEB_MIN = "";
	String WEB_MODEL = "";
	String WEB_AID = "";
	String m_HeaderData = "";
	
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
            
        Intent intent = new Intent(getIntent());
        
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 상단바 없애기 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,       // 전체 화면 사용
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        MODE_NUM = intent.getIntExtra("MODE_NUM", 0);
        TAP_NUM1 = intent.getIntExtra("TAP_NUM1", 0);
        TAP_NUM2 = intent.getIntExtra("TAP_NUM2", 0);
        
        WEB_VER = intent.getStringExtra("WEB_VER");
        WEB_CARRIER = intent.getStringExtra("WEB_CARRIER");
        WEB_PAYKIND = intent.getStringExtra("WEB_PAYKIND");
        WEB_MIN = intent.getStringExtra("WEB_MIN");
        WEB_MODEL = intent.getStringExtra("WEB_MODEL");
        WEB_AID = intent.getStringExtra("WEB_AID");
        
    	// getStringExtra gives null for a missing extra, and string concatenation turns that into
    	// the text "null" in the body, e.g. "WEB_VER=null&WEB_CARRIER=...".
    	m_HeaderData = "WEB_VER=" + WEB_VER + "&";
    	m_HeaderData += "WEB_CARRIER=" + WEB_CARRIER + "&";
    	m_HeaderData += "WEB_PAYKIND=" + WEB_PAYKIND + "&";
    	m_HeaderData += "WEB_MIN=" + WEB_MIN + "&";
    	m_HeaderData += "WEB_MODEL=" + WEB_MODEL + "&";
    	m_HeaderData += "WEB_AID=" + WEB_AID;
    	
        if(MODE_NUM == 0) // atdata
        {
        	setContentView(R.layout.web_atdata);
        	
            wv = (WebView)findViewById(R.id.WebView03);
            
            // The field starts at 4 on each new instance, so this swap always yields 3 here,
            // giving the query c=3&p_n=53&g=1.
            if(ATDATA_CARRIER_NUM == 3) {
            	ATDATA_CARRIER_NUM = 4; 
            }
            else if(ATDATA_CARRIER_NUM == 4) {
            	ATDATA_CARRIER_NUM = 3; 
            }
                        
            wv.loadUrl("http://app.game-portal.example/otherapp/portal.jsp?c="+ATDATA_CARRIER_NUM+"&p_n="+ATDATA_PRODUCT_NUM+"&g=1");
        }
        else if(MODE_NUM == 1) // app
        {
            setContentView(R.layout.web_home);
                        
            wv = (WebView)findViewById(R.id.WebView02);
            
            // Loading overlay, found only in this layout; the client callbacks touch it only in
            // mode 1 for that reason.
            load_fill = (FrameLayout)findViewById(R.id.LoadFill);

    		m_Button0 = (ImageButton)findViewById(R.id.imageButton1);
    		m_Button1 = (ImageButton)findViewById(R.id.imageButton2);
    		m_Button2 = (ImageButton)findViewById(R.id.imageButton3);
    		m_Button3 = (ImageButton)findViewById(R.id.imageButton4);
    		m_Button4 = (ImageButton)findViewById(R.id.imageButton5);
    		m_Button5 = (ImageButton)findViewById(R.id.imageButton6);
            
    		// Each tab marks itself selected and then POSTs the plain header data. Unlike the
    		// first load, the rank tab sends no WEB_TAP value.
    		ImageButton ib0 = (ImageButton)findViewById(R.id.imageButton1);
    		ib0.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(0);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/home.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		}); 
    		
    		ImageButton ib1 = (ImageButton)findViewById(R.id.imageButton2);
    		ib1.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(1);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/rank.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		}); 
    		
    		ImageButton ib2 = (ImageButton)findViewById(R.id.imageButton3);
    		ib2.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(2);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/event.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		}); 
    		
    		ImageButton ib3 = (ImageButton)findViewById(R.id.imageButton4);
    		ib3.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(3);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/present.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		});
    		
    		ImageButton ib4 = (ImageButton)findViewById(R.id.imageButton5);
    		ib4.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(4);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/faq.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		});
    		
    		ImageButton ib5 = (ImageButton)findViewById(R.id.imageButton6);
    		ib5.setOnClickListener(new View.OnClickListener() {  
    			@Override  
    			public void onClick(View v) {  
    				
    				WebFocusButton(5);
    				
    				m_PostData = m_HeaderData;
    		        wv.postUrl("https://app.game-portal.example/portalgame/zplus/tip.jsp", EncodingUtils.getBytes(m_PostData, "UTF-8"));
    			}  
    		});
    		
    		// A TAP_NUM1 outside 0 to 5 matches no case, so m_UrlData and m_PostData keep their
    		// field starting values of empty strings.
    		switch(TAP_NUM1)
    		{
	    		case 0 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/home.jsp";
	    			m_PostData = m_HeaderData;
	    			break;
	    		case 1 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/rank.jsp";
	    			// Only the rank page gets the extra field. For example, TAP_NUM2 = 2 appends
	    			// "&WEB_TAP=2" after the WEB_AID value.
	    			m_PostData = m_HeaderData + "&WEB_TAP=" + Integer.toString(TAP_NUM2);
	    			break;
	    		case 2 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/event.jsp";
	    			m_PostData = m_HeaderData;
	    			break;
	    		case 3 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/present.jsp";
	    			m_PostData = m_HeaderData;
	    			break;
	    		case 4 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/faq.jsp";
	    			m_PostData = m_HeaderData;
	    			break;
	    		case 5 :
	    			m_UrlData = "https://app.game-portal.example/portalgame/zplus/tip.jsp";
	    			m_PostData = m_HeaderData;
	    			break;
    		}
            
	        wv.postUrl(m_UrlData, EncodingUtils.getBytes(m_PostData, "UTF-8"));
        }
        else if(MODE_NUM == 2) // sns
        {
        	// The sns mode sets up the shared layout but starts no page load.
        	setContentView(R.layout.web_sns);
        	
	    	wv = (WebView)findViewById(R.id.WebView01);
        }
        
        else if(MODE_NUM == 3) // facebook
        {
        	setContentView(R.layout.web_sns);
        	
	    	wv = (WebView)findViewById(R.id.WebView01);
	    	
	    	wv.loadUrl("http://m.facebook.com/examplegame");
        }
        else if (MODE_NUM == 4){ // twitter
        	setContentView(R.layout.web_sns);
        	
	    	wv = (WebView)findViewById(R.id.WebView01);     
	    	wv.loadUrl("http://twitter.com/examplegame");
        }         
        
        // The top button calls onBackPressed, which finishes the activity at once rather than
        // stepping back through web history.
        ImageButton btn_w0 = (ImageButton)findViewById(R.id.web_main);
        btn_w0.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v) {
    			onBackPressed();
    		} 
    	});
        
    	// ws must be set before WebFocusButton runs below, because that method turns zoom controls
    	// on or off through it.
    	ws = wv.getSettings();
    	ws.setBuiltInZoomControls(false);
    	ws.setJavaScriptEnabled(true);
    	ws.setJavaScriptCanOpenWindowsAutomatically(true);
    	
        wv.setHorizontalScrollBarEnabled(false); 
        wv.setVerticalScrollBarEnabled(false); 
        
        // Brings the tab bar in line with the page picked by TAP_NUM1. An out-of-range value
        // leaves all six tabs enabled and unselected.
        if(MODE_NUM == 1)
        	WebFocusButton(TAP_NUM1);
		
		wv.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// non-web schemes are handed to other apps
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
	                
	                // The toast is shown before the launch is tried, so it still appears when the
	                // launch fails.
	                Toast.makeText(getApplicationContext(), "이동중입니다.", Toast.LENGTH_SHORT).show();

	                // A new task is needed because the intent is started as a separate app. Any
	                // exception, such as no app handling the scheme, is caught and dropped,
	                // leaving the current page as it was.
	                try {
	                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
	                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    startActivity(in);
	                } catch (Exception e) {}
	            }
	            else
	            {
					view.loadUrl(url); 
	            }
		        return true; 
			}
				
			@Override 
            public void onPageStarted(WebView view, String url, Bitmap favicon) { 
				// load_fill is assigned only in mode 1, so the mode check keeps other modes from
				// touching a null field.
				if(MODE_NUM == 1)
					load_fill.setVisibility(View.VISIBLE);
            } 
			
			@Override
			public void onPageFinished(WebView view, String Url) {
				if(MODE_NUM == 1)
					load_fill.setVisibility(View.GONE);
			}
			
			@Override 
            public void onReceivedError(WebView view, int errorcode, 
                                          String description, 
                                          String failingUrl) { 
                // Reports the error text in a short toast and leaves the WebView's own error
                // handling in place.
                Toast.makeText(getApplicationContext(), "오류 : " + description, Toast.LENGTH_SHORT).show();
            } 
		});	
    }
    
	/**
	 * Marks tab focus (0 to 5) as selected: that button is disabled and drawn with its _t image,
	 * and each other button is enabled with its _f image. Zoom controls are on only for focus 5,
	 * the tip page. For example, focus = 1 disables rank with rank_t and enables the other five
	 * with _f, zoom off. The m_Button fields are set only in mode 1, so this must be called only
	 * in that mode.
	 */
	public void WebFocusButton(int focus){
		boolean CheckInput, CheckRes;
		
		if(focus == 5)
			ws.setBuiltInZoomControls(true);
    	else
    		ws.setBuiltInZoomControls(false);
    	
		for(int i=0;i<6;i++){
			CheckInput = true;
			CheckRes = false;
			
			if(i==focus)
			{
				CheckInput = false;
				CheckRes = true;
			}
			
			switch(i){
				case 0 :
					m_Button0.setEnabled(CheckInput);
					if(CheckRes)
						m_Button0.setBackgroundResource(R.drawable.home_t);
					else
						m_Button0.setBackgroundResource(R.drawable.home_f);
					break;
				case 1 :
					m_Button1.setEnabled(CheckInput);
					if(CheckRes)
						m_Button1.setBackgroundResource(R.drawable.rank_t);
					else
						m_Button1.setBackgroundResource(R.drawable.rank_f);
					break;
				case 2 :
					m_Button2.setEnabled(CheckInput);
					if(CheckRes)
						m_Button2.setBackgroundResource(R.drawable.event_t);
					else
						m_Button2.setBackgroundResource(R.drawable.event_f);
					break;
				case 3 :
					m_Button3.setEnabled(CheckInput);
					if(CheckRes)
						m_Button3.setBackgroundResource(R.drawable.present_t);
					else
						m_Button3.setBackgroundResource(R.drawable.present_f);
					break;
				case 4 :
					m_Button4.setEnabled(CheckInput);
					if(CheckRes)
						m_Button4.setBackgroundResource(R.drawable.faq_t);
					else
						m_Button4.setBackgroundResource(R.drawable.faq_f);
					break;
				case 5 :
					m_Button5.setEnabled(CheckInput);
					if(CheckRes)
						m_Button5.setBackgroundResource(R.drawable.tip_t);
					else
						m_Button5.setBackgroundResource(R.drawable.tip_f);
					break;
			}
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    boolean rrValue; 
	    
	    // Only in mode 1 with WebView history does back step to the previous page. Every other
	    // key, mode or empty history falls through to the default handling.
	    if ((MODE_NUM == 1) && (keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack())  { 
	    	
	        wv.goBack();

	        rrValue = true; 
	    } else  { 
	        rrValue = super.onKeyDown(keyCode, event); 
	    } 
	    
	    return rrValue; 
	    
	} 

    @Override
    public void onStart(){
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Ends the activity directly without calling the superclass method.
     */
    public void onBackPressed() {
    	finish();
    } 

    /**
     * Ignores its argument and ends the activity like onBackPressed.
     */
    public void onPressed(int no) {
    	finish();
    }
}
