/*
 * Fetches text banners and image banners from the remote Banner service and turns the XML replies
 * into TextBannerResult and ImageBannerResult objects. Each public method builds a request URL
 * with the app key and an encrypted P value, gets a DOM document from ApiClient.fetchDocument, and
 * hands it to the matching private parser. Each parser passes the root's fields to the result's
 * parseResult, then walks a Banners element into a list of entries. A failed fetch and a parse
 * exception both reach the caller as null.
 */
package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.data.TextBannerResult;
import com.ralbetor.ttp.data.ImageBanner;
import com.ralbetor.ttp.data.TextBanner;
import com.ralbetor.ttp.data.ImageBannerResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 텍스트 배너와 이미지 배너의 정보를 가져오는 API
 */
public final class BannerApi {

    /**
     * Public, unvalidated holder fields; the static API methods below neither read nor set them.
     */
    public String imageUrl;
    public String fileName;

    public BannerApi() {
        super();
    }

    /**
     * Copies both arguments into the fields as given; null values are accepted.
     */
    public BannerApi(String imageUrl, String fileName) {
        super();
        this.imageUrl = imageUrl;
        this.fileName = fileName;
    }


    /**
     * 텍스트 배너
     * @param P
     * @param appKey
     * @param appcp
     * @return TextBannerResult
     */
    public static TextBannerResult getTextBanner(String P, String appKey, String appcp) {
        // The P query value is CryptoUtil.encrypt applied to P and the text "AppCP=" + appcp, so
        // appcp travels only inside the encrypted part while appKey is sent in plain text, without
        // URL encoding.
        String urlTarget = "https://api.shop.example/Banner/GetTextMain.aspx?A=" + appKey + "&P=" + CryptoUtil.encrypt(P, "AppCP=" + appcp);
        Document doc = ApiClient.fetchDocument(urlTarget);

        // A null document means the fetch failed; a parse failure further on also yields null, so
        // the caller sees one null for both cases.
        if (doc == null)
            return null;

        // Parse response
        return parseTextBanner(doc);
    }




    /**
     * 이미지 배너
     * @param P
     * @param appKey
     * @param appcp
     * @return ImageBannerResult
     */
    public static ImageBannerResult getImageBanner(String P, String appKey, String appcp) {
        // Same request shape as getTextBanner; only the endpoint path differs.
        String urlTarget = "https://api.shop.example/Banner/GetImageMain.aspx?A=" + appKey + "&P=" + CryptoUtil.encrypt(P, "AppCP=" + appcp);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // Parse response
        return parseImageBanner(doc);
    }

    /**
     * Parse XML response.
     *
     * @param doc
     * XML DOM document
     * @return ImageBannerResult
     */
    private static ImageBannerResult parseImageBanner(Document doc) {
        // Repeats the caller's null check so the parser can also be used on its own.
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            // The root's top-level fields go to parseResult; the items variable is then reused for
            // each banner's own fields.
            ImageBannerResult result = new ImageBannerResult();
            if (items != null)
                result.parseResult(items);

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                // The name match ignores case. If more than one Banners element appears, the list
                // from the last one replaces the earlier ones in result.entries.
                if (node.getNodeName().equalsIgnoreCase("Banners")) {
                    NodeList childs = node.getChildNodes();
                    ArrayList<ImageBanner> products = new ArrayList<ImageBanner>();
                    for (int j=0; j<childs.getLength(); j++) {
                        ImageBanner product = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        // Children without child nodes of their own, such as whitespace text
                        // between elements, give an empty list and are skipped, so only element
                        // entries become banners.
                        if (nl != null && nl.getLength() > 0) {
                            product = new ImageBanner();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                                // A missing ItemType or Price reads as 0, but a non-numeric value
                                // makes parseInt throw, and the catch below then returns null for
                                // the whole response.
                                int id = items.get("ItemType") == null ? 0 : Integer.parseInt((String) items.get("ItemType"));
                                product.itemSeqEnc = (String) items.get("ItemSeqEnc");
                                product.itemUrlEnc = (String) items.get("ItemUrlEnc");
                                product.itemName = (String) items.get("ItemName");
                                String name = (String) items.get("ItemCode");
                                int price = items.get("Price") == null ? 0 : Integer.parseInt((String) items.get("Price"));
                                product.imageUrl = (String) items.get("ImageS");

                            }
                        }

                        if (product != null)
                            products.add(product);
                    }
                    result.entries = products;
                }
            }

            return result;

        } catch (Exception e) {
            // Any exception, including a NumberFormatException from one field, drops the whole
            // result, not just the single entry.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parse XML response.
     *
     * @param doc
     * XML DOM document
     * @return TextBannerResult
     */
    private static TextBannerResult parseTextBanner(Document doc) {
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            TextBannerResult result = new TextBannerResult();
            if (items != null)
                result.parseResult(items);

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeName().equalsIgnoreCase("Banners")) {
                    NodeList childs = node.getChildNodes();
                    ArrayList<TextBanner> banners = new ArrayList<TextBanner>();
                    for (int j=0; j<childs.getLength(); j++) {
                        TextBanner banner = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        if (nl != null && nl.getLength() > 0) {
                            banner = new TextBanner();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                                // Type has no null guard: a missing or non-numeric Type makes
                                // parseInt throw, and the whole text banner result becomes null.
                                int bannerId = Integer.parseInt((String) items.get("Type"));
                                banner.type = bannerId;
                                // Title, Key1 and Key2 default to the empty string, so once a map
                                // was read these fields are never null; Key1 fills linkType and
                                // Key2 fills link.
                                String title = items.get("Title") == null ? "" : (String) items.get("Title");
                                banner.title = title;
                                String key1 = items.get("Key1") == null ? "" : (String) items.get("Key1");
                                banner.linkType = key1;
                                String key2 = items.get("Key2") == null ? "" : (String) items.get("Key2");
                                banner.link = key2;
                            }
                        }

                        if (banner != null)
                            banners.add(banner);
                    }
                    result.entries = banners;
                }
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
