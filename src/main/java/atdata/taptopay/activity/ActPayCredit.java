package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActBase;

public class ActPayCredit extends TTPActBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_credit);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
