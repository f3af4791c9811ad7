package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayOncash;

public class ActPayOncash extends TTPActPayOncash {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_oncash);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
