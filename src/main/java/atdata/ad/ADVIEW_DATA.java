package atdata.ad;

import java.io.Serializable;

/** 하우스 배너 하나 (서버 S_LIST 항목) - adview.dat에 저장 */
public class ADVIEW_DATA implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;			// S_IDX : 배너 번호 (이미지 파일 이름, 클릭 로그)
	public String url;			// S_IMG_URL : 배너 이미지
	public String move_url;		// S_URL : 클릭 시 이동할 주소
	public String move_type;	// S_TYPE : E, D - move_url로 이동, N - 공지
	public String noti_type;	// S_NOTI_TYPE : 공지 종류
}
