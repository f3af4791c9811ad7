/*
 * Holds an integer mobile value together with an Android ApplicationInfo record.
 */
package atdata.data;

import android.content.pm.ApplicationInfo;

public class PACKAGE_DATA {
	
	public int					mobile_company							= 0;
	public ApplicationInfo		app_info;

	/**
	 * Stores both arguments unchecked, overwriting the zero default.
	 */
	public PACKAGE_DATA(int mobile, ApplicationInfo info) {
		this.mobile_company = mobile;
		this.app_info = info;
	}

}
