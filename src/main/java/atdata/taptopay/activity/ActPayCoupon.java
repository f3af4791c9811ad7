/*
 * Coupon payment activity: after the base class's onCreate it sets the coupon layout, assigns a
 * new TTPView to cTTPView, then calls StartTTPActivity.
 */
package atdata.taptopay.activity;

import android.os.Bundle;

import atdata.lib.R;

import com.ralbetor.ttp.view.TTPActPayCoupon;

public class ActPayCoupon extends TTPActPayCoupon{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ttp_act_pay_coupon);
        cTTPView = new TTPView(this);

        StartTTPActivity();
    }
}
