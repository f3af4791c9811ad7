/*
 * Fetches the user's order list from the remote Payment service and parses each order entry into a
 * CardInfo inside a SearchResult. getPayments builds the URL with the app key and an encrypted P
 * value. parsePayments then reads RCode and RMsg from the root, followed by the entries under the
 * Payments element. A null document or any parse exception gives null.
 */
package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.data.CardInfo;
import com.ralbetor.ttp.data.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 주문한 상품 정보 API
 * */
public final class PaymentApi {

    /**
     * 주문한 제품내역 가져오기
     *
     * @param P
     * @param appKey
     * @param appcp
     * @return SearchResult
     */
    public static SearchResult getPayments(String P, String appKey, String appcp) {
        String period = null;
        // AppCP and Period are joined with & into one text, which is encrypted as a whole into P,
        // so neither pair is visible in the URL.
        String urlTarget = "https://api.shop.example/Payment/PayList.aspx?A=" + appKey + "&P=" + CryptoUtil.encrypt(P, "AppCP=" + appcp + "&Period=" + period);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        return parsePayments(doc);
    }

    /**
     * 결과 파싱
     *
     * @param doc
     * @return SearchResult
     */
    private static SearchResult parsePayments(Document doc) {
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            SearchResult result = new SearchResult();
            // Without a root map, resultCode and resultMsg are not set here, but the Payments
            // element is still parsed.
            if (items != null) {
                result.resultCode = (String) items.get("RCode"); // 결과 코드
                result.resultMsg = (String) items.get("RMsg"); // 결과 메시지
            }

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);

                // 주문 목록
                if (node.getNodeName().equalsIgnoreCase("Payments")) {
                    NodeList childs = node.getChildNodes();
                    ArrayList<CardInfo> payments = new ArrayList<CardInfo>();
                    // Entries lacking child nodes, such as whitespace text, are skipped.
                    for (int j=0; j<childs.getLength(); j++) {
                        CardInfo payment = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        if (nl != null && nl.getLength() > 0) {
                            payment = new CardInfo();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                                payment.orderNo = (String) items.get("OrderNo");
                                items.get("CPSeq");
                                payment.cpName = (String) items.get("CPName");
                                // TotalPrice, Cancel and Qty have no null guard: a missing or
                                // non-numeric value makes parseInt throw, and the whole
                                // SearchResult becomes null, not only this entry.
                                payment.totalPrice = Integer.parseInt((String) items.get("TotalPrice"));
                                payment.shipStatus = (String) items.get("ShipStatus");
                                payment.regDate = (String) items.get("RegDT");
                                payment.cancel = Integer.parseInt((String) items.get("Cancel"));
                                payment.itemSeqEnc = (String) items.get("ItemSeqEnc");
                                payment.itemUrl = (String) items.get("ItemUrl");
                                payment.itemName = (String) items.get("ItemName");
                                payment.itemOption = (String) items.get("ItemOption");
                                payment.imageUrl = (String) items.get("ImageS");
                                items.get("ItemPrice");
                                int qty = Integer.parseInt((String) items.get("Qty"));
                                payment.qty = qty;
                                // Price is kept as the raw string, unlike TotalPrice and Qty,
                                // which are parsed to int.
                                String price = (String) items.get("Price");
                                payment.price = price;

                            }
                        }

                        if (payment != null)
                            payments.add(payment);
                    }
                    // A later Payments element would replace this list.
                    result.items = payments;
                }
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
