package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActBase;

public class ActPayPoint extends TTPActBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_point);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
