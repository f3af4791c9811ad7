/*
 * Sends user profile updates to the remote User service, and reads from it the list of request
 * fields and their stored values. updateUser puts the name, the jumin value and recv into the
 * encrypted P value and lets UserManager.parseResponse turn the reply into PaymentDetails.
 * getRecvList fetches the field list, and parseRecvList fills a RecvListResult from the Recvs and
 * Values elements, the latter through parseRecvValues. A failed fetch or any parse exception
 * returns null.
 */
package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.core.UserManager;
import com.ralbetor.ttp.data.RecvListResult;
import com.ralbetor.ttp.data.RecvInfo;
import com.ralbetor.ttp.data.KeyValue;
import com.ralbetor.ttp.data.PaymentDetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 사용자 정보 API
 * */
public final class UserApi {


    /**
     * 사용자 정보 갱신
     *
     * @param P
     * @param appKey
     * @param appcp
     * @param name - 이름
     * @param jumin - 주민등록번호
     * @param recv
     * @return PaymentDetails
     */
    public static PaymentDetails updateUser(String P, String appKey, String appcp, String name, String jumin, String recv) {
        // name, jumin and recv are joined into the text before encryption without URL encoding, so
        // an & or = inside one of them becomes part of the pair syntax of the encrypted text.
        String urlTarget = "https://api.shop.example/User/UpdateUser.aspx?A=" + appKey + "&P=" + CryptoUtil.encrypt(P, "AppCP=" + appcp + "&Name=" + name + "&Jumin=" + jumin + "&Recv=" + recv);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // Parse response
        return UserManager.parseResponse(doc);
    }

    /**
     * 수신할 항목 리스트
     *
     * @param P
     * @param appKey
     * @param appcp
     * @return RecvListResult
     */
    public static RecvListResult getRecvList(String P, String appKey, String appcp) {
        String urlTarget = "https://api.shop.example/User/GetRecvList.aspx?A=" + appKey + "&P=" + CryptoUtil.encrypt(P, "AppCP=" + appcp);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // Parse response
        return parseRecvList(doc);
    }

    /**
     * 수신 항목 XML 파싱
     *
     * @param doc
     * @return RecvListResult
     */
    private static RecvListResult parseRecvList(Document doc) {
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            RecvListResult result = new RecvListResult();
            // Root fields go to RecvListResult.parseResult; the items variable is reused below for
            // each entry.
            if (items != null)
                result.parseResult(items);

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);

                // 수신 항목 목록
                if (node.getNodeName().equalsIgnoreCase("Recvs")) {
                    NodeList childs = node.getChildNodes();
                    ArrayList<RecvInfo> recvs = new ArrayList<RecvInfo>();
                    for (int j=0; j<childs.getLength(); j++) {
                        RecvInfo recv = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        // Children without child nodes, such as whitespace text, produce no
                        // RecvInfo.
                        if (nl != null && nl.getLength() > 0) {
                            recv = new RecvInfo();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                                	recv.id = (String) items.get("RecvSeq");
                                	recv.name = (String) items.get("RecvName");
                                	// UI has no null guard here: a missing or non-numeric UI makes
                                	// parseInt throw, and the whole result becomes null.
                                	recv.uiType = Integer.parseInt((String) items.get("UI"));
                                	recv.helpText = (String) items.get("Help");
                            }
                        }

                        if (recv != null)
                            recvs.add(recv);
                    }
                    result.recvs = recvs;
                }

                // 수신 항목 값
                else if (node.getNodeName().equalsIgnoreCase("Values")) {
                    ArrayList<KeyValue> values = parseRecvValues(node.getChildNodes());
                    result.values = values;
                }
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Turns each child that has its own children into a KeyValue, with RecvSeq as key and
     * RecvValue as value; either may be null when absent. Returns a raw ArrayList, which is empty
     * when there are no entries.
     */
    private static ArrayList parseRecvValues(NodeList nodes) {
        ArrayList<KeyValue> recvValues = new ArrayList<KeyValue>();
        for (int i=0; i<nodes.getLength(); i++) {
            Node node = nodes.item(i);
            KeyValue value = null;

            NodeList nli = node.getChildNodes();
            if (nli != null && nli.getLength() > 0) {
                value = new KeyValue();

                HashMap items = ApiClient.toMap(nli);
                if (items != null) {
                    value.key = (String) items.get("RecvSeq");
                    value.value = (String) items.get("RecvValue");
                }
            }

            if (value != null)
                recvValues.add(value);
        }
        return recvValues;
    }
}
