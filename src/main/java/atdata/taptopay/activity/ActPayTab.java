package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayTab;

public class ActPayTab extends TTPActPayTab {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_tab);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
