package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActItem;

public class ActItem extends TTPActItem {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_item);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
