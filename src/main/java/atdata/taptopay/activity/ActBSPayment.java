package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActBSPayment;

public class ActBSPayment extends TTPActBSPayment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_bs_payment);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
