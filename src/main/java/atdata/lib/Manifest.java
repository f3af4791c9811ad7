/*
 * Defines the name string for a custom C2D_MESSAGE permission.
 */
package atdata.lib;

public final class Manifest
{
	public static final class permission
	{
    public static final String C2D_MESSAGE = "com.zentelin.zplusand.permission.C2D_MESSAGE";
	}
}
