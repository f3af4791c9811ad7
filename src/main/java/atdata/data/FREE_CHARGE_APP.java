package atdata.data;

import android.content.pm.ApplicationInfo;

public class FREE_CHARGE_APP {
	public String			appID 	 											= new String();
	public String			title  	 										= new String();
	public String			point_str 	 										= new String();
	public String			img_url 	 									= new String();
	public String			desc 	 										= new String();
	public String			move_url 	 										= new String();						// 광고 이동  URL
	public String			package_name 									= new String();
	public String			state 	 										= new String();						// 서버에서 받은 앱 상태 (N, P, Y)
	public int				check_state 									= 0;								// 서버 광고 리스트를 클라이언트와 비교하여 설치여부 및 참여여부를 조사후 최신상황 반영
	public String			info_popup_desc_0 								= new String();					// 광고 선택 정보 팝업 설명 1
	public String			info_popup_desc_1 								= new String();					// 광고 선택 정보 팝업 설명 2
	public String			screen_url  									= new String();
	
	public ApplicationInfo 	applicationInfo;
	
	
	
}
