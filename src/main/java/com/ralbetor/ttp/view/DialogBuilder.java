/*
 * Combines two roles. The static helpers useCoupon and getUser build a request URL that carries
 * the app key in the plain query and the other fields as key=value pairs encrypted with
 * CryptoUtil.encrypt under the comm key in P. They fetch an XML Document through ApiClient and
 * parse it, and getUser also turns each Coupons element into Coupon objects. The instance side is
 * a fluent dialog builder: the setters store text and listeners, and create inflates the
 * ttp_dialog_custom layout into a NoTitleDialog.
 */
package com.ralbetor.ttp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ralbetor.ttp.api.ApiClient;
import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.ResourceProvider;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.Coupon;
import com.ralbetor.ttp.data.OrderListResult;
import com.ralbetor.ttp.data.PaymentDetails;

public final class DialogBuilder {

    /**
     * Both listeners are package-private so PositiveClickListener and NegativeClickListener can
     * read them on each click instead of copying them in create, so a later set call changes what
     * an already created dialog invokes.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    /**
     * Only the two-argument constructor sets these, and every setter that takes a resource id
     * dereferences them, as does create.
     */
    private Context context;
    private ResourceProvider resources;
    private View contentView;
    private String title;
    private String positiveText;
    private String negativeText;

    /**
     * Leaves context and resources null, so setContent is the only call that can be made on such
     * an instance without a NullPointerException.
     */
    public DialogBuilder() {
    }

    public DialogBuilder(Context aContext, ResourceProvider theResources) {

        this.context = aContext;
        this.resources = theResources;
    }

    public static PaymentDetails useCoupon(String aCommKey, String anAppKey, String anAppCP, String aCouponNo, String aQty, String aType) {
        Document document = null;
        PaymentDetails paymentDetails = null;
        document = ApiClient.fetchDocument(new StringBuilder("https://api.payment-service.example/Coupon/UseCoupon.aspx").append("?A=").append(anAppKey).append("&I=")
                .append(aCouponNo).append("&P=")
                .append(CryptoUtil.encrypt(aCommKey, new StringBuilder("AppCP").append("=").append(anAppCP)
                        .append("&").append("Qty").append("=").append(aQty)
                        .append("&").append("Type").append("=").append(aType).toString()))
                .toString());
        if (document == null) {
            return null;
        }
        paymentDetails = UserManager.parseResponse(document);
        return paymentDetails;
    }

    /**
     * Same request pattern with only AppCP=<anAppCP> encrypted. A missing document gives null,
     * otherwise parseUser decides the result.
     */
    public static OrderListResult getUser(String aCommKey, String anAppKey, String anAppCP) {
        Document document = null;
        OrderListResult orderListResult = null;
        document = ApiClient.fetchDocument(new StringBuilder("https://api.payment-service.example/Coupon/GetUser.aspx").append("?A=").append(anAppKey)
                .append("&P=").append(CryptoUtil.encrypt(aCommKey, new StringBuilder("AppCP").append("=").append(anAppCP).toString()))
                .toString());
        if (document == null) {
            return null;
        }
        orderListResult = parseUser(document);
        return orderListResult;
    }

    /**
     * The root's top-level children feed OrderListResult.parseResult through ApiClient.toMap, and
     * then every child named Coupons, compared case-insensitively, is scanned. Any exception, such
     * as a non-numeric Qty, is printed, and the method returns null rather than a partial result.
     */
    private static OrderListResult parseUser(Document document) {
        if (document == null) {
            return null;
        }
        NodeList nodeList = null;
        try {

            nodeList = document.getDocumentElement().getChildNodes();
            HashMap parseNodeMap = ApiClient.toMap(nodeList);
            OrderListResult orderList = new OrderListResult();
            // A null map skips the header fields, but the coupon scan below still runs.
            if (parseNodeMap != null) {
                orderList.parseResult(parseNodeMap);
            }

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeName().equalsIgnoreCase("Coupons")) {
                    NodeList nodeList2 = node.getChildNodes();
                    ArrayList couponList = new ArrayList();
                    for (int j = 0; j < nodeList2.getLength(); j++) {
                        Node node2 = nodeList2.item(j);
                        NodeList childNodes = node2.getChildNodes();
                        Coupon coupon = null;
                        // Children with no child nodes of their own, such as whitespace text
                        // between elements, produce no Coupon and are dropped.
                        if (childNodes != null && childNodes.getLength() > 0) {
                            coupon = new Coupon();
                            HashMap hashNodeMap = ApiClient.toMap(childNodes);
                            if (hashNodeMap != null) {
                                hashNodeMap.get("CouponSeq");
                                hashNodeMap.get("CPSeq");
                                // Absent numeric fields default to 0. Present ones must parse as
                                // int, so Qty "3" gives 3, while "3.0" throws and the whole parse
                                // returns null.
                                coupon.qty = hashNodeMap.get("Qty") == null ? 0 : Integer.parseInt((String) hashNodeMap.get("Qty"));
                                coupon.couponName = (String) hashNodeMap.get("CouponName");
                                coupon.couponType = hashNodeMap.get("CouponType") == null ? 0 : Integer.parseInt((String) hashNodeMap.get("CouponType"));
                                coupon.useCount = hashNodeMap.get("UseCount") == null ? 0 : Integer.parseInt((String) hashNodeMap.get("UseCount"));
                                coupon.useStatus = (String) hashNodeMap.get("UseStatus");
                                hashNodeMap.get("ImageTopUrl");
                                hashNodeMap.get("RegDT");
                                coupon.lastDt = (String) hashNodeMap.get("LastDT");
                                coupon.cpName = (String) hashNodeMap.get("CPName");
                                coupon.cpTel = (String) hashNodeMap.get("CPTel");
                                coupon.cpAddr = (String) hashNodeMap.get("CPAddr");
                                coupon.imageUrl = (String) hashNodeMap.get("CPLogoUrl");
                            }
                        }
                        if (coupon != null) {
                            couponList.add(coupon);
                        }
                    }
                    // Each Coupons element gets a fresh list, so if several appear the last one
                    // wins.
                    orderList.coupons = couponList;
                }
            }
            return orderList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The cast holds only for unstyled string resources, because getText returns a styled
     * CharSequence otherwise.
     */
    public final DialogBuilder setTitle(int titleResId) {
        this.title = (String) this.context.getText(titleResId);
        return this;
    }

    public final DialogBuilder setContent(View view) {
        this.contentView = view;
        return this;
    }

    public final DialogBuilder setPositiveButton(int positiveResId, DialogInterface.OnClickListener listener) {
        this.positiveText = (String) this.context.getText(positiveResId);
        this.positiveListener = listener;
        return this;
    }

    public final DialogBuilder setNegativeButton(int negativeResId, DialogInterface.OnClickListener listener) {
        this.negativeText = (String) this.context.getText(negativeResId);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog from the builder's current state. A null title leaves the
     * title view empty, and a null content view keeps what ttp_ll_content already holds.
     */
    public final NoTitleDialog create() {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NoTitleDialog dialog = new NoTitleDialog(context);

        View customDialogView = layoutInflater.inflate(this.resources.getLayoutId("ttp_dialog_custom"), null);
        dialog.addContentView(customDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key dismisses the dialog without calling either listener.
        dialog.setCancelable(true);

        ((TextView) customDialogView.findViewById(this.resources.getViewId("ttp_tv_title"))).setText(this.title);
        // A button whose text was never set is hidden with GONE so it takes no space. One with
        // text but no listener is shown but does nothing. Neither wrapper dismisses the dialog, so
        // the supplied listener must do that.
        if (this.positiveText != null) {
            ((Button) customDialogView.findViewById(this.resources.getViewId("ttp_btn_positive"))).setText(this.positiveText);
            if (this.positiveListener != null) {
                ((Button) customDialogView.findViewById(this.resources.getViewId("ttp_btn_positive")))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            customDialogView.findViewById(this.resources.getViewId("ttp_btn_positive")).setVisibility(View.GONE);
        }

        if (this.negativeText != null) {
            ((Button) customDialogView.findViewById(this.resources.getViewId("ttp_btn_negative"))).setText(this.negativeText);

            if (this.negativeListener != null) {
                ((Button) customDialogView.findViewById(this.resources.getViewId("ttp_btn_negative")))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            customDialogView.findViewById(this.resources.getViewId("ttp_btn_negative")).setVisibility(View.GONE);
        }

        // The supplied view replaces all of the container's children, and it must not already have
        // a parent or addView throws.
        if (this.contentView != null) {
            ((LinearLayout) customDialogView.findViewById(this.resources.getViewId("ttp_ll_content"))).removeAllViews();
            ((LinearLayout) customDialogView.findViewById(this.resources.getViewId("ttp_ll_content")))
                    .addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(customDialogView);
        return dialog;
    }
}
