package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayHappy;

public class ActPayHappy extends TTPActPayHappy {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_happy);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
