/*
 * Searches postal codes by keyword through the remote Code service and returns the matches as
 * label/value pairs. searchZipcode URL-encodes the keyword and fetches the XML. parseZipcodes then
 * passes the root fields to ZipcodeListResult and turns each entry of the Codes element into a
 * SimpleOption. The instance fields and constructors are not used by the static methods.
 */
package com.ralbetor.ttp.api;

import com.ralbetor.ttp.data.ZipcodeListResult;
import com.ralbetor.ttp.data.SimpleOption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 우편번호 검색 API
 * */
public final class ZipcodeApi {

    public String itemSeqEnc;
    public String itemUrl;
    public String itemName;
    public String price;
    public String pageIndex;
    public String pageCount;
    public String imageUrl;

    public ZipcodeApi() {
        super();
    }

    /**
     * Copies the seven arguments unchanged into the public fields.
     */
    public ZipcodeApi(String itemSeqEnc, String itemUrl, String itemName, String price, String pageIndex,
                      String pageCount, String imageUrl) {
        super();
        this.itemSeqEnc = itemSeqEnc;
        this.itemUrl = itemUrl;
        this.itemName = itemName;
        this.price = price;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.imageUrl = imageUrl;
    }

    /**
     * 우편번호를 검색하는 메서드
     * @param keyword - 검색어
     * @return ZipcodeListResult
     * */
    public static ZipcodeListResult searchZipcode(String keyword) {
        String encodedKeyword = "";
        try {
            // Java accepts "UTF8" as an alias of UTF-8. Spaces become + and non-ASCII characters
            // become percent-escaped bytes, so "a b" is sent as "a+b". A null keyword makes encode
            // throw NullPointerException, which this catch does not handle.
            encodedKeyword = URLEncoder.encode(keyword, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // If the encoding were rejected, the search would go ahead with an empty keyword.
            e.printStackTrace();
        }
        String urlTarget = "https://api.shop.example/Code/GetZipcode.aspx?Keyword=" + encodedKeyword;
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // XML 결과 파싱
        return parseZipcodes(doc);
    }

    /**
     * Parse XML response.
     *
     * @param doc
     * XML DOM document
     * @return ZipcodeListResult
     */
    private static ZipcodeListResult parseZipcodes(Document doc) {
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            ZipcodeListResult result = new ZipcodeListResult();
            if (items != null)
                result.parseResult(items);

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeName().equalsIgnoreCase("Codes")) {
                    NodeList childs = node.getChildNodes();
                    ArrayList<SimpleOption> zipcodes = new ArrayList<SimpleOption>();
                    for (int j=0; j<childs.getLength(); j++) {
                        SimpleOption zipcode = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        if (nl != null && nl.getLength() > 0) {
                            zipcode = new SimpleOption();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                                // Code becomes the label and Address the value; either stays null
                                // when missing.
                                zipcode.label = (String) items.get("Code");
                                zipcode.value = (String) items.get("Address");
                            }
                        }

                        if (zipcode != null)
                            zipcodes.add(zipcode);
                    }
                    // A later Codes element would replace this list.
                    result.zipcodes = zipcodes;
                }
            }

            return result;

        } catch (Exception e) {
            // Any exception makes the method return null, the same as a failed fetch.
            e.printStackTrace();
        }

        return null;
    }

}
