/*
 * Bridges the native game library and the Android side. The public wrappers pass start, timer
 * ticks, input events, volume checks and network results into native code. The Native_ methods
 * expose platform services: they read assets, change the view's timer interval, query network and
 * airplane-mode state, play sounds by name, start activities, and hand network requests to the
 * activity's handler. Most state lives on the ZrpgActivity given to the constructor. Its fields
 * act as mailboxes: Native_HttpNetWork writes request values there, and Native_GetHttpData1 to 9
 * read the reply values back.
 */
package com.zentelin.zplusand;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;

public class Native {
    /**
     * Owning activity, through which all sound, view, network and screen state is reached.
     */
    ZrpgActivity m_game;
    /**
     * Application context used for the connectivity and system-settings lookups.
     */
    Context ctx;
    /**
     * Maps the sound names passed to Native_PlaySound to raw resource IDs; only names put here can
     * be played.
     */
    HashMap<String,Integer> m_soundmap= new HashMap<String,Integer>();
    static {
        // Loaded once when the class is initialized, so the native methods below can resolve on
        // their first call.
        System.loadLibrary("iljimae"); 
    }
    
    public Native(ZrpgActivity game) {
        m_game= game;
        ctx=m_game.getApplicationContext();
        // Each key matches its raw resource's name, so callers pass the resource name without an
        // extension.
        m_soundmap.put("bgm_0", R.raw.bgm_0);
        m_soundmap.put("bgm_1", R.raw.bgm_1);
        m_soundmap.put("bgm_2", R.raw.bgm_2);
        m_soundmap.put("bgm_3", R.raw.bgm_3);
        m_soundmap.put("bgm_4", R.raw.bgm_4);
        
        m_soundmap.put("bgm_5", R.raw.bgm_5);
        m_soundmap.put("bgm_6", R.raw.bgm_6);
        m_soundmap.put("bgm_7", R.raw.bgm_7);
        m_soundmap.put("bgm_8", R.raw.bgm_8);
        m_soundmap.put("bgm_9", R.raw.bgm_9);
        
        m_soundmap.put("bgm_10", R.raw.bgm_10);
        m_soundmap.put("bgm_11", R.raw.bgm_11);
        m_soundmap.put("bgm_12", R.raw.bgm_12);
        m_soundmap.put("bgm_13", R.raw.bgm_13);
        m_soundmap.put("bgm_14", R.raw.bgm_14);
        
        m_soundmap.put("bgm_15", R.raw.bgm_15);
        m_soundmap.put("bgm_16", R.raw.bgm_16);
        m_soundmap.put("bgm_17", R.raw.bgm_17);
        m_soundmap.put("bgm_18", R.raw.bgm_18);
        m_soundmap.put("bgm_19", R.raw.bgm_19);
        
        m_soundmap.put("bgm_20", R.raw.bgm_20);
        m_soundmap.put("bgm_21", R.raw.bgm_21);
        m_soundmap.put("bgm_22", R.raw.bgm_22);
        m_soundmap.put("bgm_23", R.raw.bgm_23);
        m_soundmap.put("bgm_24", R.raw.bgm_24);
        m_soundmap.put("bgm_25", R.raw.bgm_25);
        
        
        
        m_soundmap.put("boom", R.raw.boom);
        m_soundmap.put("boss_0", R.raw.boss_0);
        m_soundmap.put("boss_1", R.raw.boss_1);
        m_soundmap.put("boss_2", R.raw.boss_2);
        m_soundmap.put("boss_3", R.raw.boss_3);
        
        
        m_soundmap.put("boss_4", R.raw.boss_4);
        m_soundmap.put("bow_0", R.raw.bow_0);
        m_soundmap.put("bow_1", R.raw.bow_1);
        m_soundmap.put("bow_2", R.raw.bow_2);
        m_soundmap.put("boxopen", R.raw.boxopen);
        
        m_soundmap.put("cold_effect", R.raw.cold_effect);
        m_soundmap.put("cold_wall", R.raw.cold_wall);
        m_soundmap.put("cri", R.raw.cri);
        m_soundmap.put("cursor", R.raw.cursor);
        m_soundmap.put("damage", R.raw.damage);        
        m_soundmap.put("dash", R.raw.dash);        
        m_soundmap.put("enchantbroken", R.raw.enchantbroken);        
        
        m_soundmap.put("enchantfail", R.raw.enchantfail);
        m_soundmap.put("enchanting", R.raw.enchanting);        
        m_soundmap.put("fire_effect", R.raw.fire_effect); 
        m_soundmap.put("fire_wall", R.raw.fire_wall);        
        m_soundmap.put("gameover", R.raw.gameover);        
        m_soundmap.put("hit", R.raw.hit); 
        
        m_soundmap.put("ilsum", R.raw.ilsum);        
        m_soundmap.put("itemget", R.raw.itemget);        
        m_soundmap.put("itemopen", R.raw.itemopen);        
        m_soundmap.put("lighten_effect", R.raw.lighten_effect);        
        m_soundmap.put("lighten_wall", R.raw.lighten_wall);        
        m_soundmap.put("lvup", R.raw.lvup);        
        m_soundmap.put("miss", R.raw.miss);        
        
        m_soundmap.put("nosound", R.raw.nosound);        
        m_soundmap.put("open", R.raw.open);        
        m_soundmap.put("poison_effect", R.raw.poison_effect);        
        m_soundmap.put("poison_wall", R.raw.poison_wall);        
        m_soundmap.put("posion", R.raw.posion);        
        m_soundmap.put("questoff", R.raw.questoff);
        m_soundmap.put("queston", R.raw.queston);
        m_soundmap.put("quickslot", R.raw.quickslot);        
        m_soundmap.put("rune_bloodsword", R.raw.rune_bloodsword);        
        m_soundmap.put("rune_firehwak", R.raw.rune_firehwak);        
        m_soundmap.put("rune_gi", R.raw.rune_gi);        
        
        m_soundmap.put("rune_hwak", R.raw.rune_hwak);        
        m_soundmap.put("rune_paper", R.raw.rune_paper);
        m_soundmap.put("select", R.raw.select);
        m_soundmap.put("skill_bangtan", R.raw.skill_bangtan);        
        m_soundmap.put("skill_dragon", R.raw.skill_dragon);        
        m_soundmap.put("skill_hosin", R.raw.skill_hosin);
        
        m_soundmap.put("skill_hunmu", R.raw.skill_hunmu);        
        m_soundmap.put("skill_kangma", R.raw.skill_kangma);        
        m_soundmap.put("skill_lion", R.raw.skill_lion);        
        m_soundmap.put("skill_mahagung", R.raw.skill_mahagung);        
        m_soundmap.put("skill_mahagungta", R.raw.skill_mahagungta);        
        m_soundmap.put("skill_mahakum", R.raw.skill_mahakum);        
        m_soundmap.put("skill_mahasuri", R.raw.skill_mahasuri);        
        m_soundmap.put("skill_mihon", R.raw.skill_mihon);        
                        
        m_soundmap.put("skill_siman", R.raw.skill_siman);        
        m_soundmap.put("skill_tiger", R.raw.skill_tiger);        
        m_soundmap.put("skill_unsin", R.raw.skill_unsin);
        
        m_soundmap.put("spear_0", R.raw.spear_0);        
        m_soundmap.put("spear_1", R.raw.spear_1);        
        m_soundmap.put("spear_2", R.raw.spear_2);
        
        m_soundmap.put("sword_0", R.raw.sword_0);        
        m_soundmap.put("sword_1", R.raw.sword_1);        
        m_soundmap.put("sword_2", R.raw.sword_2);        
        m_soundmap.put("sword_3", R.raw.sword_3);
        
        m_soundmap.put("teleport", R.raw.teleport);        
        m_soundmap.put("title", R.raw.title);
        
    }

    // Entry points into the native game library
    private native void startCletN(short[] screenbuf, byte[] NetBuffer, 
                                   int width, int height);

    private native void timerCallbackN();

    private native void handleCletEventN(byte event, int x, int y);
    
    private native int soundVolCheckN();
    
    private native void httpDataN(int state, int netState);
    
    /**
     * Each public method wraps one private native method and passes its arguments through
     * unchanged.
     */
    public void startClet(short[] screenbuf, byte[] NetBuffer, 
                          int width, int height) {
        startCletN(screenbuf, NetBuffer, width, height);
    }

    public void timerCallback() {
        timerCallbackN();
    }
    
    public void handleCletEvent(byte event, int x, int y) {
        handleCletEventN(event, x, y);
    }
    
    public int soundVolCheck(){
    	return  soundVolCheckN();
    }
    
    public void httpData(int state, int restate){
    	httpDataN(state, restate);
    }
    
    public int Native_GetResourceSize(String filename){
    	AssetManager am = m_game.getAssets();
    	int nSize=0;
    	// Asset names arrive without an extension and '.png' is appended, e.g. "title" opens the
    	// asset "title.png".
    	filename += ".png";
    	
        try {
            BufferedInputStream bis = new BufferedInputStream(am.open(filename));
            // The size is read with available() on the newly opened stream; if the asset can't be
            // opened, 0 is returned.
            nSize=bis.available();
            bis.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    
         
        return  nSize;
    }
    
    public byte[] Native_GetResource(String filename){
    	
    	// Uses the same naming rule as Native_GetResourceSize, so a size query and a fetch for one
    	// name refer to the same asset.
    	filename += ".png";
    	
        return Native_getData(filename);
    
    }
     
	public byte[] Native_getData(String filename){
		 
		AssetManager am = m_game.getAssets();
        BufferedInputStream bis;
        byte[] buffer=null;
        
        try {
             
        	bis = new BufferedInputStream(am.open(filename));
        	// The buffer is sized from available() and filled by a single read; if open fails,
        	// buffer is never assigned and null is returned.
        	buffer = new byte[bis.available()];
        
           	bis.read(buffer);
                
            bis.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
         
        return buffer;
	}

	public void Native_SetTimer(int timeout)
	{
		// Only a changed interval restarts the timer, because resetTimer reschedules and pushes
		// the next tick a full interval out. With 50 ms set, a call with 50 does nothing, while a
		// call with 33 stores 33 and reschedules.
		if(m_game.getInterval() != timeout)
		{
			m_game.setInterval(timeout);
			
			m_game.m_view.resetTimer();
		}
	}
	
	public long Native_GetTimeMilliSec()
	{
		// This is wall-clock time, so it can jump when the device clock is changed.
		return System.currentTimeMillis();
	}
	
	public byte[] Native_GetTelephoneNumber(){
		return m_game.g_phoneNumber;
	}
	
	public byte[] Native_GetTelephoneModel(){
		return m_game.g_phoneModel;
	}
	
	public int Native_GetNetWorkAirPlaneState()
	{
		// Returns 1 when the airplane-mode setting is non-zero; a missing setting reads as 0, and
		// any exception also leaves 0.
		boolean val=false;
		int reVal = 0;
		
		try 
		{  
			val = Settings.System.getInt(ctx.getContentResolver(),
										 Settings.System.AIRPLANE_MODE_ON, 0) != 0;  
			
		} catch (Exception e) {}    // End try  
				
		if(val)
			reVal = 1;
		
	    return reVal;
	}
	
	public int Native_GetNetWorkWipiState()
	{
		int reVal=0;
		
		// Like the mobile check below, this reports 1 only when that network type exists and is
		// connected; otherwise it reports 0.
		ConnectivityManager manager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(networkInfo != null && networkInfo.isConnected())
        	reVal = 1;
			
		return reVal;
	}

	public int Native_GetNetWorkMobileState()
	{
		int reVal=0;
		
		ConnectivityManager manager =(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	if(networkInfo != null && networkInfo.isConnected())
    		reVal = 1;
    	
		return reVal;
	}
	
	public void Native_CallTelephone()
	{
		// ACTION_DIAL only opens the dialer with the fixed number filled in, and the user must
		// place the call; NEW_TASK starts it in a new task.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:07000000000"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		m_game.startActivity(intent);
	}
	
	public void Native_ExitGame()
	{
		m_game.ExitGame(0);
	}
	
	public void Native_NetworkSetting()
	{
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		m_game.startActivity(intent);
	}
    
    public void Native_PlaySound(String filename, int repeat, int type, int sndlevel)
    {
    	// A repeat of 1 plays looping and any other value plays once; filename must be a key
    	// registered in the constructor, because the lookup result is unboxed directly.
    	if(repeat==1)
    		m_game.m_sound.PlaySound(m_soundmap.get(filename).intValue(), true, type, sndlevel);
    	else
    		m_game.m_sound.PlaySound(m_soundmap.get(filename).intValue(), false, type, sndlevel);    	
    }
    public void Native_StopSound()
    {
    	m_game.m_sound.StopSound();
    }
    
	public void Native_PauseSound()
	{
		m_game.m_sound.PauseSound();
	}
	
	public void Native_ResumeSound(int nIdx)
	{
		m_game.m_sound.ResumeSound(nIdx);
	}
	
	public void Native_Vibrate()
	{
		if(m_game.m_vibrator != null)
		{
			// Vibrates for 200 ms; it does nothing when m_vibrator is null.
			m_game.m_vibrator.vibrate(200);
		}
	}
	
	public int Native_GetScreenWidth()
	{
		return m_game.m_nScreenWidth;
	}
	
	public int Native_GetScreenHeight()
	{
		return m_game.m_nScreenHeight;
	}
	
	public int Native_Webpage(int mode, int oneTap, int twoTap) throws PackageManager.NameNotFoundException
	{
		int reVal = 1;
		// Mode 2 returns the result of setKakao_Link(0); every other mode opens WebActivity with
		// the mode and tap values and returns 1.
		if(mode == 2)
		{
			reVal = m_game.setKakao_Link(0);
		}
		else
			m_game.setScreenIntent(WebActivity.class, mode, oneTap, twoTap);
		
		return reVal;
	}
	
	public void Native_WebFreeList()
	{
		m_game.ShowListAtdata();
	}
	
	public void Native_HttpNetWork(String min, int netState, 
									int net_1, int net_2,  
									int net_3)
	{
		// Message.obtain(handler) binds the message to m_handler, so the request runs later on
		// that handler's thread rather than here; results come back through the m_Receive fields
		// that the getters below read.
		Message msg = Message.obtain(m_game.m_handler);
		m_game.m_NetState = netState;
		msg.what = netState;
		// Cleared first so that a null min never resends the previous request's value.
		m_game.m_SendNetDataMin = null;
		
		if(min != null)
			m_game.m_SendNetDataMin = m_game.EncodePhonMin(min);
		
		m_game.m_SendNetData1 = net_1;
		m_game.m_SendNetData2 = net_2;
		m_game.m_SendNetData3 = net_3;
		
		// 핸들러에게 일을 의뢰한다.
		m_game.m_handler.sendMessage(msg);	
	}
	
	public int Native_GetHttpState()
	{
		// Like the Native_GetHttpData getters, this returns whatever the activity last stored and
		// does not wait for a pending request.
		return m_game.m_NetworkResult;
	}
	
	public int Native_GetHttpData1()
	{
		return m_game.m_ReceiveNetData1;
	}
	
	public int Native_GetHttpData2()
	{
		return m_game.m_ReceiveNetData2;
	}
	
	public int Native_GetHttpData3()
	{
		return m_game.m_ReceiveNetData3;
	}

	public int Native_GetHttpData4()
	{
		return m_game.m_ReceiveNetData4;
	}
	
	public int Native_GetHttpData5()
	{
		return m_game.m_ReceiveNetData5;
	}
	
	public int Native_GetHttpData6()
	{
		return m_game.m_ReceiveNetData6;
	}
	
	public int Native_GetHttpData7()
	{
		return m_game.m_ReceiveNetData7;
	}
	
	public int Native_GetHttpData8()
	{
		return m_game.m_ReceiveNetData8;
	}
	
	public int Native_GetHttpData9()
	{
		return m_game.m_ReceiveNetData9;
	}
	
	public byte[] Native_GetHttpDataMin()
	{
		// The string is converted with the platform's default charset.
		return m_game.m_ReceiveNetDataMin.getBytes();
	}
	
	/**
	 * 배너 표시 요청.
	 * @param type		배너 형식
	 * @param align		배너 위치
	 */
	public void Native_AdVeiw(int type, int align)
	{
		m_game.SetAdVeiws(type, align);
	}
}
