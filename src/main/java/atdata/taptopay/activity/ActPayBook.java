package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayBook;

public class ActPayBook extends TTPActPayBook {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_book);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
