package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayPhone;

public class ActPayPhone extends TTPActPayPhone {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_phone);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
