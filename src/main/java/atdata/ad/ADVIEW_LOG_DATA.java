package atdata.ad;

import java.io.Serializable;

/** 배너 클릭 로그 하나 - adview_log.dat에 저장, 다음 동기화 때 서버로 보냄 (C_LIST) */
public class ADVIEW_LOG_DATA implements Serializable {
	private static final long serialVersionUID = 1L;

	public String idx;		// 클릭한 배너 번호 (ADVIEW_DATA.id)
	public String info;		// 페이지 정보
	public String time_str;	// 클릭 시각 yyyyMMddHHmmss
}
