package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayGame;

public class ActPayGame extends TTPActPayGame {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_game);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
