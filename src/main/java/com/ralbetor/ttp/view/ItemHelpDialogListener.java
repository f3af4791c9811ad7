package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.view.View;

import com.ralbetor.ttp.data.RecvInfo;

//도움말 버튼 클릭 함수
final class ItemHelpDialogListener implements View.OnClickListener {

    private TTPViews views;
    private final RecvInfo itemHelpInfo;

    ItemHelpDialogListener(TTPViews viewObj, RecvInfo helpInfo) {//도움말에 대한 데이터를 가져온다.
        views = viewObj;
        itemHelpInfo=helpInfo;
    }

    /**
     * helpText is read on every click, so later changes to the RecvInfo show up; views.cContext
     * must be able to host a dialog.
     */
    @Override
    public final void onClick(View v) {
        //도움말 버튼 클릭 시 보여주는 Dialog이다.
        AlertDialog alertDialog = new AlertDialog.Builder(views.cContext).
                setTitle(views.getString("ttp_title_help")).
                setIcon(null).
                setMessage(itemHelpInfo.helpText).//도움말 내용을 보여준다.
                setPositiveButton(views.getString("ttp_btn_ok"), new ItemDismissOkListener()).
                show();
    }
}
