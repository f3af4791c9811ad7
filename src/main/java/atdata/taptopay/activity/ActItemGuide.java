package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActItemGuide;

public class ActItemGuide extends TTPActItemGuide {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_item_guide);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
