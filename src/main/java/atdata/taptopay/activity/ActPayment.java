package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayment;

public class ActPayment extends TTPActPayment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_payment);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
