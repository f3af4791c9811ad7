package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActWeb;

public class ActWeb extends TTPActWeb {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_web);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
