package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayCulture;

public class ActPayCulture extends TTPActPayCulture {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_culture);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
