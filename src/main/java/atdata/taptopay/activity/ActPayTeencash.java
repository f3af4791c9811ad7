package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayTeencash;

public class ActPayTeencash extends TTPActPayTeencash {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_teencash);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
