package atdata.util;

import android.content.Context;

public class DisplayUtil {

    private static final float DEFAULT_HDIP_DENSITY_SCALE = 1.5f;


    public static int DPFromPixel(Context ctx, int pixel)
    {
        // Get the screen's density scale
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Rescale from the HDPI baseline to the device's density scale
        return (int) ((pixel / DEFAULT_HDIP_DENSITY_SCALE) * scale);

    }

    public static int PixelFromDP(Context ctx, int DP)
    {
        // Get the screen's density scale
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) ((DP / scale) * DEFAULT_HDIP_DENSITY_SCALE);
    }

}
