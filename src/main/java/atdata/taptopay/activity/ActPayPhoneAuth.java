package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayPhoneAuth;

public class ActPayPhoneAuth extends TTPActPayPhoneAuth {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_phone_auth);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
