package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActZipcode;

public class ActZipcode extends TTPActZipcode {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_zipcode);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
