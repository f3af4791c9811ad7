package atdata.mobile_company;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** T store 업그레이드 - T store 앱에서 이 상품 페이지를 여는 인텐트, T store가 없으면 null */
public class SKT_Upgrade
{
	static final String TSTORE_PACKAGE = "com.skt.skaf.A000Z00040";

	public Intent requestCollaboration(Context ctx, String pid)
	{
		try
		{
			ctx.getPackageManager().getPackageInfo(TSTORE_PACKAGE, 0);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
		Intent intent = new Intent("COLLAB_ACTION");
		intent.setClassName(TSTORE_PACKAGE, TSTORE_PACKAGE + ".A000Z00040");
		intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + pid + "/0").getBytes());
		intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
}
