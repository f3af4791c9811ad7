/*
 * Main-screen activity: after the base class's onCreate it sets the main layout, attaches a new
 * TTPView, then calls StartTTPActivity.
 */
package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActBSMain;

public class ActMain extends TTPActBSMain {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_main);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
