package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetor.ttp.data.OrderRequest;

//결제 방법 중 도움말 버튼 클릭 함수
final class HelpDialogListener implements View.OnClickListener {

    private TTPViews views;
    private final OrderRequest payHelpInfo;

    HelpDialogListener(TTPViews viewObj, OrderRequest helpInfo) {//도움말에 대한 데이터를 가져온다.
        views = viewObj;
        payHelpInfo=helpInfo;
    }

    /**
     * helpText is read on every click, so later changes to the OrderRequest show up;
     * views.cContext must be able to host a dialog.
     */
    @Override
    public final void onClick(View v) {
        //도움말 버튼 클릭 시 보여주는 Dialog이다.
        AlertDialog alertDialog = new AlertDialog.Builder(views.cContext).
                setTitle(views.getString("ttp_title_help")).
                setIcon(null).
                setMessage(payHelpInfo.helpText).//결제 정보의 메모을 읽어와 보여준다.
                setPositiveButton(views.getString("ttp_btn_ok"), new DismissOkListener()).
                show();
    }
}
