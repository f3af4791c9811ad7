/*
 * Ends this app's own package. Below API level 8 it asks the ActivityManager to restart the
 * package at once. Otherwise a background thread polls the running processes until this app's
 * process falls to service importance or lower, then asks for the restart.
 */
package atdata.kill_app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class Kill_App
{
	public Kill_App(final Context ctx)
	{
		// Build.VERSION.SDK holds the API level as a string. Levels below 8 take the immediate
		// path on the calling thread.
		if(Integer.parseInt(Build.VERSION.SDK) < 8)
	    {
			ActivityManager am = (ActivityManager)ctx.getSystemService(ctx.ACTIVITY_SERVICE);
			am.restartPackage(ctx.getPackageName());
	    }
	    else 
	    {
	    	new Thread(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	            	ActivityManager am = (ActivityManager)ctx.getSystemService(ctx.ACTIVITY_SERVICE);
	                String name = ctx.getApplicationInfo().processName;
	                // The loop polls without sleeping, and each pass scans the full process list
	                // for this app's process name.
	                while (true)
	                {
	                	List<ActivityManager.RunningAppProcessInfo> list = null;
	                	list = am.getRunningAppProcesses();
                        
                        for (ActivityManager.RunningAppProcessInfo i : list)
                        {
                            if (i.processName.equals(name))
                            {
                                // Higher importance numbers mean lower priority, so this matches
                                // once the process is no longer foreground or visible, for example
                                // after its activity has finished.
                                if (i.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)
                                {
                                	am.restartPackage(ctx.getPackageName());
                                	break;
                                }
                                // While the process is still in front, the thread yields and the
                                // outer loop rescans.
                                Thread.yield( );
                                break;
                            }
                        }
	                }
	            }
	        },  "Process Killer").start();
	    }
	}
}
