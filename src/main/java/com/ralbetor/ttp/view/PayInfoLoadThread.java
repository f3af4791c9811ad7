package com.ralbetor.ttp.view;

import com.ralbetor.ttp.api.ItemApi;

final class PayInfoLoadThread extends Thread {

    private TTPActBSMain main;

    public PayInfoLoadThread(TTPActBSMain main) {
        this.main = main;
    }

    @Override
    public final void run() {
        // Display loading message
        main.payNotice = main.cTTPView.getString("ttp_msg_loading_pay_info");
        //결제 정보 요청 시작을 알리는 Message Queue를 넣는다.
        main.messageHandler.sendEmptyMessage(1);

        try {
            // Check interrupt status
            if (main.backPressed) {
                return;
            }

            if (main.launchType.equals("Item")) {
                //상품 바로 사기로 접근한 경우 실제 상품 정보를 불러와 설정한다.
                main.purchaseItem = ItemApi.getItemBs("YOUR_APP_KEY", main.session.getAppCode(), main.launchFrom, main.paramValue);
            } else {
                //쿼리 스트링으로부터 상품 정보를 설정한다.
                main.purchaseItem = ItemApi.getItemFromQuery(main.paramValue);
            }

            // Check interrupt status
            if (main.backPressed) {
                return;
            }

            // Refresh member point information
            if (main.session.hasAppKey()) {
                //멤버 포인트 정보를 갱신한다.
                main.session.checkInKidsStatus();
            }

            // Check interrupt status
            if (main.backPressed) {
                return;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Dismiss loading message at the end
            //결제 정보를 불러오는 작업이 완료되었음을 알리는 Message Queue를 넣는다.
            main.messageHandler.sendEmptyMessage(2);
        }

        // Show error message in main Activity
        //상품 정보를 제대로 읽어오지 못한 경우에 대한 처리를 진행한다.
        if (main.purchaseItem == null || main.purchaseItem.resultCode == null || !main.purchaseItem.resultCode.equals("100")) {
            //에러 메시지를 보여주어야 함을 알리는 Message Queue를 넣는다.
            main.errorMessage = main.cTTPView.getString("ttp_msg_error_data");
            main.messageHandler.sendEmptyMessage(90);
            return;
        } else {
            //결제 정보를 성공적으로 읽어온 경우에 대한 처리를 하기 위한 Message Queue를 넣는다.
            main.messageHandler.sendEmptyMessage(11);
        }
    }
}
