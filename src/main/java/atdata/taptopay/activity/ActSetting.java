package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActSetting;

public class ActSetting extends TTPActSetting {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_setting);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
