package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Runs UI work for TTPActCoupon; worker threads post these codes. 1/2 wrap a request, 10-29 load
 * and show, 40-43 add or use, 90/91 show errors, other codes are ignored.
 */
final class CouponHandler extends Handler {

    TTPActCoupon coupon;

    CouponHandler(TTPActCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The dialog is indeterminate and cancelable; cancelling goes to CouponCancelListener.
            case 1:
                //데이터 요청이 오래 걸리는 경우에 대해 대기중임을 알리는 Dialog
                coupon.progressDialog = ProgressDialog.show(coupon, null,
                        coupon.loadingMessage, true, true, new CouponCancelListener(this));
                break;
            // progressDialog is used without a null check, so this must follow a 1.
            case 2:
                // Dismiss progress dialog
                //각 작업을 종료하여야 함으로 대기 Dialog를 닫아준다.
                coupon.progressDialog.dismiss();
                break;
            case 10: {
                //쿠폰 상세 데이터를 불러오는 Thread를 실행한다.
                new CouponDetailThread(coupon).start();
                break;
            }
            case 11: {
                // Receive loaded data
                //쿠폰 상세 데이터의 실제 적용 작업을 실행을 의미하는 함숫를 호출한다.
                TTPActCoupon.showCoupon(coupon);
                //회사 로고를 불러오기 위한 작업을 의미하는 Message Queue를 넣는다.
                coupon.handler.sendEmptyMessage(20);
                // Scroll to top of screen
                coupon.handler.sendEmptyMessageDelayed(29, 50);
                break;
            }
            case 20: {
                // Load logo image
                //회사 로고를 불러오기 위한 Thread를 실행한다.
                new CompanyLogoThread(coupon).start();
                break;
            }
            // Without a bitmap the logo view keeps what it had.
            case 21: {
                // Set logo image
                if (coupon.logoBitmap != null)
                //회사 로고에 대한 정보 값이 있는 경우 이미지 설정을 진행한다.
                    coupon.logoImage.setImageBitmap(coupon.logoBitmap);
                    break;
            }
            case 29: {
                coupon.contentsScroll.scrollTo(0, 0);
                break;
            }
            case 40: {
                //쿠폰 등록을 위한 Thread를 실행한다.
                new CouponLoadThread(coupon).start();
                break;
            }
            case 41: {
                // 등록한 쿠폰에 대한 처리 작업을 진행하는 Queue
                String message;
                // Code "100" is success and bumps the count with "1"; any other code shows the
                // server's own message.
                if (coupon.couponRecord == null) {
                    message = coupon.cTTPView.getString("ttp_msg_error_data");
                } else if (!coupon.couponRecord.code.equals("100")) {
                    message = coupon.couponRecord.message;
                } else {
                    message = coupon.cTTPView.getString("ttp_msg_coupon_add_success");
                    TTPActCoupon.updateCount(coupon, "1");
                }
                //등록과 관련한 완료 메시지를 보여주기 위한 Dialog를 보여준다.
                AlertDialog alertDialog =
                        new AlertDialog
                                .Builder(coupon)
                                .setTitle(coupon.cTTPView.getString("ttp_title_coupon_add"))
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(coupon.cTTPView.getString("ttp_btn_ok"), new CouponAddDoneListener(this))
                                .show();
                break;
            }
            case 42: {//선택한 쿠폰을 사용하기 위한 작업 실행을 알리는 Message를 받으면 쿠폰 사용 처리 함수를 실행한다.
                new CouponUseThread(coupon).start();
                break;
            }
            // Same result rules as 41, but success updates the count with "2" and closes through
            // CouponUseDoneListener.
            case 43: {//쿠폰 사용 처리를 완료한 경우에 대한 처리를 위한 Message를 받을 경우의 처리
                String message;
                //쿠폰 정보가 없을 경우
                if (coupon.couponRecord == null) {
                    message = coupon.cTTPView.getString("ttp_msg_error_data");
                }//쿠폰 사용 처리의 성공 여부에 따라 보여줄 메시지를 선정한다.
                else if (!coupon.couponRecord.code.equals("100")) {
                    message = coupon.couponRecord.message;
                } else {//쿠폰의 사용한 것으로 변경한다.
                    message = coupon.cTTPView.getString("ttp_msg_coupon_use_success");
                    TTPActCoupon.updateCount(coupon, "2");
                }
                //Alert Dialog도 보여주어 처리가 완료되었음을 알린다.
                AlertDialog alertDialog =
                        new AlertDialog
                                .Builder(coupon)
                                .setTitle(coupon.cTTPView.getString("ttp_title_coupon_use"))
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(coupon.cTTPView.getString("ttp_btn_ok"), new CouponUseDoneListener(this))
                                .show();
                break;
            }
            case 90: {
                //쿠폰 정보를 불러오지 못한 경우 오류 메시지를 보여준다.
                if (coupon.coupon != null && coupon.coupon.resultMessage != null) {
                    coupon.emptyMessage.setText(coupon.coupon.resultMessage);
                } else {
                    coupon.emptyMessage.setText(coupon.cTTPView.getString("ttp_msg_error_data"));
                }
                coupon.showEmptyView();
                break;
            }
            case 91: {
                //데이터 설정 중 오류가 난 경우 오류 메시지를 보여준다.
                coupon.emptyMessage.setText(coupon.cTTPView.getString("ttp_msg_error_set_data"));
                coupon.showEmptyView();
                break;
            }
        }
    }
}
