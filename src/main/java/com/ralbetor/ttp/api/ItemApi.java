/*
 * Fetches one product's details from the remote Item service and parses the XML reply into an Item
 * with its option groups, additional-product groups and order request fields. The three public
 * entry points differ only in how the request URL is made: getItem sends the app key and an
 * encrypted P, getItemBs leaves out the app key, and getItemFromQuery decrypts a whole URL handed
 * in by the caller. All three pass the fetched document to parseItem. parseItem fills scalar
 * fields from the root, then handles Options, Additional and Recvs child elements, with option
 * groups built by parseOptionList and parseOption. Any fetch or parse failure returns null.
 */
package com.ralbetor.ttp.api;

import com.ralbetor.ttp.core.CryptoUtil;
import com.ralbetor.ttp.data.Item;
import com.ralbetor.ttp.data.OptionGroup;
import com.ralbetor.ttp.data.OptionItem;
import com.ralbetor.ttp.data.OrderRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 상품 정보 Item API
 */
public final class ItemApi {

    /**
     * 상품 정보 가져오기
     *
     * @param secretKey
     * @param appKey
     * @param appCP
     * @param F
     * @param I
     * @return Item
     */
    public static Item getItem(String secretKey, String appKey, String appCP, String F, String I) {
        String urlTarget = "https://api.shop.example/Item/GetItem.aspx?A=" + appKey + "&F=" + F + "&I=" + I + "&P=" + CryptoUtil.encrypt(secretKey, "AppCP=" + appCP);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // XML 결과 파싱
        return parseItem(doc);
    }

    /**
     * 상품 정보 가져오기 (GetItemBS)
     *
     * @param secretKey
     * @param appCP
     * @param F
     * @param I
     * @return Item
     */
    public static Item getItemBs(String secretKey, String appCP, String F, String I) {
        // Differs from getItem only in the endpoint path and in having no A (app key) parameter.
        String urlTarget = "https://api.shop.example/Item/GetItemBS.aspx?F=" + F + "&I=" + I + "&P=" + CryptoUtil.encrypt(secretKey, "AppCP=" + appCP);
        Document doc = ApiClient.fetchDocument(urlTarget);

        if (doc == null)
            return null;

        // XML 결과 파싱
        return parseItem(doc);
    }

    /**
     * 특정 쿼리에 의한 데이터 수신하기
     *
     * @param urlQuery
     * @return Item
     */
    public static Item getItemFromQuery(String urlQuery) {
        // urlQuery is an encrypted form of the full request URL; CryptoUtil.decryptUrl turns it
        // back into the address to fetch, so the caller's value decides both the endpoint and its
        // parameters.
        Document doc = ApiClient.fetchDocument(CryptoUtil.decryptUrl("<URL_KEY>", urlQuery));
        if (doc == null)
            return null;

        // XML 결과 파싱
        return parseItem(doc);
    }

    /**
     * 상품 정보 XML 파싱 (옵션, 추가상품, 요청사항 포함)
     * @param doc
     * @return Item
     */
    private static Item parseItem(Document doc) {
        // The null check is repeated so parseItem can be used without a prior fetch check.
        if (doc == null)
            return null;

        try {
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getChildNodes();

            // 결과 파싱
            HashMap items = ApiClient.toMap(nodes);
            // When the root map is null, the Item is still returned, with every field left as the
            // constructor sets it and finalPrice not assigned here.
            Item result = new Item();
            if (items != null) {
                result.resultCode = (String) items.get("RCode"); // 결과 코드
                result.resultMessage = (String) items.get("RMsg"); // 결과 메시지
                // Guarded string fields default to the empty string, while the unguarded ones
                // (ImageL, Manufacturer, the CP fields and others) stay null when absent. Numeric
                // fields default to 0 when missing, but a non-numeric value throws, and the catch
                // then makes the whole method return null.
                result.itemSeq = items.get("ItemSeq") == null ? "" : (String) items.get("ItemSeq"); // 아이템 시퀀스 번호
                result.itemSeqEnc = items.get("ItemSeqEnc") == null ? "" : (String) items.get("ItemSeqEnc"); // 암호화된 아이템 시퀀스 번호
                result.itemType = items.get("ItemType") == null ? 0 : Integer.parseInt((String) items.get("ItemType")); // 아이템 타입
                result.itemCode = items.get("ItemCode") == null ? "" : (String) items.get("ItemCode"); // 아이템 코드
                result.itemName = items.get("ItemName") == null ? "" : (String) items.get("ItemName"); // 아이템명
                result.price = items.get("Price") == null ? 0 : Integer.parseInt((String) items.get("Price")); // 가격
                result.salePrice = items.get("SalePrice") == null ? 0 : Integer.parseInt((String) items.get("SalePrice")); // 할인가격
                result.shipFee = items.get("ShipFee") == null ? 0 : Integer.parseInt((String) items.get("ShipFee")); // 배송비
                result.limitShipFree = items.get("LimitShipFree") == null ? 0 : Integer.parseInt((String) items.get("LimitShipFree") );
                result.limitShipFreeQty = items.get("LimitShipFreeQty") == null ? 0 : Integer.parseInt((String) items.get("LimitShipFreeQty"));
                result.limitBuy = items.get("LimitBuy") == null ? 0 : Integer.parseInt((String) items.get("LimitBuy") );
                result.imageL = (String) items.get("ImageL"); // 대형 이미지
                result.imageS = (String) items.get("ImageS"); // 소형 이미지
                result.imageMore = (String) items.get("ImageMore");
                result.imageCount = items.get("ImageCount") == null ? 0 : Integer.parseInt((String) items.get("ImageCount"));
                result.manufacturer = (String) items.get("Manufacturer"); // 제조자
                result.origin = (String) items.get("Origin"); // 원산지
                result.brand = (String) items.get("Brand"); // 브랜드
                result.model = (String) items.get("Model"); // 모델
                result.description = (String) items.get("Description"); // 상세 설명글
                result.url = (String) items.get("Url");
                result.guideShip = (String) items.get("GuideShip"); // 배송 안내
                result.guideReturn = (String) items.get("GuideReturn"); // 교환 및 반품
                result.guideService = (String) items.get("GuideService"); // 서비스 안내
                result.cpSeq = (String) items.get("CPSeq");
                result.cpName = (String) items.get("CPName");
                result.cpTel = (String) items.get("CPTel");
                result.cpAddr = (String) items.get("CPAddr");
                result.cpLogo = (String) items.get("CPLogo");
                // finalPrice prefers a positive salePrice. Price 10000 with SalePrice 8000 gives
                // 8000, while SalePrice 0 or missing gives 10000; a negative salePrice also falls
                // back to price.
                if (result.salePrice > 0) {
                    result.finalPrice = result.salePrice; // 최종가격(할인)
                }
                else {
                    result.finalPrice = result.price; // 최종가격
                }
            }

            // 요소별로 XML 파싱
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);

                // 옵션
                if (node.getNodeName().equalsIgnoreCase("Options")) {
	            	NodeList childs = node.getChildNodes();
	            	ArrayList<OptionGroup> options = parseOptionList(childs);
	            	result.options = options;
            	}

	            // 추가상품
	            if (node.getNodeName().equalsIgnoreCase("Additional")) {
	            	NodeList childs = node.getChildNodes();
	            	ArrayList<OptionGroup> additionals = parseOptionList(childs);
	            	result.additional = additionals;
            	}

            	// 요청사항
            	else if (node.getNodeName().equalsIgnoreCase("Recvs")) {
            		NodeList childs = node.getChildNodes();
                    ArrayList<OrderRequest> recvs = new ArrayList<OrderRequest>();
                    for (int j=0; j<childs.getLength(); j++) {
                    	OrderRequest recv = null;

                        NodeList nl = childs.item(j).getChildNodes();
                        // Entries with no child nodes, such as whitespace text, are skipped.
                        if (nl != null && nl.getLength() > 0) {
                        	recv = new OrderRequest();

                            items = ApiClient.toMap(nl);
                            if (items != null) {
                            	recv.recvSeq = (String) items.get("RecvSeq");
                            	recv.recvName = (String) items.get("RecvName");
                            	// A missing UI reads as 0, which triggers the default chosen
                            	// below.
                            	recv.uiType = items.get("UI") == null ? 0 : Integer.parseInt((String) items.get("UI"));
                            	// Mandatory is true when absent; when present it is true only for
                            	// the exact string "1", so "0", "true" or "Y" all give false.
                            	recv.mandatory = items.get("Mandatory") == null ? true : ((String) items.get("Mandatory")).equals("1");
                            	recv.helpText = (String) items.get("Help");

                            	// UI 값이 없으면 RecvSeq 값에 따라 기본값을 정한다
                            	if (recv.uiType == 0) {
                            	    if ("1".equals(recv.recvSeq)) {
                            	        recv.uiType = 2;
                            	    }
                            	    else {
                            	        recv.uiType = 1;
                            	    }
                            	}

                            }
                        }

                        if (recv != null)
                        	recvs.add(recv);
                    }
                    result.recvs = recvs;
            	}
            }

            return result;

        } catch (Exception e) {
            // Any exception here, whether from DOM access or a bad number, discards the whole
            // Item.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a raw ArrayList holding OptionGroup objects. Nodes for which parseOption returns
     * null, meaning nodes without child nodes, are left out, so the list may be empty but is never
     * null.
     */
    private static ArrayList parseOptionList(NodeList nodes) {
    	ArrayList<OptionGroup> options = new ArrayList<OptionGroup>();
    	for (int i=0; i<nodes.getLength(); i++) {
    		Node node = nodes.item(i);
    		OptionGroup option = parseOption(node);
    		if (option != null)
    			options.add(option);
    	}
    	return options;
    }

    /**
     * Builds one group, with its name from OptionName and its choices from an OptionDetails child.
     * A node with no children yields null. If no OptionDetails child is present, group.options is
     * not assigned here.
     */
    private static OptionGroup parseOption(Node node) {
    	NodeList childs = node.getChildNodes();
    	if (childs != null && childs.getLength() > 0) {
    		OptionGroup group = new OptionGroup();
    		HashMap items = ApiClient.toMap(childs); 
    		if (items != null) {
   				if (items.get("OptionNo") != null) {
   					int id = Integer.parseInt((String) items.get("OptionNo"));
   				}
   				String name = (String) items.get("OptionName");
   				group.groupName = name;
            }
    		
            // 요소별로 XML 파싱
            for (int i = 0; i < childs.getLength(); i++) {
                Node item = childs.item(i);

                // 옵션 리스트
                if (item.getNodeName().equalsIgnoreCase("OptionDetails")) {
	            	NodeList nl = item.getChildNodes();
	            	ArrayList<OptionItem> optionItems = new ArrayList<OptionItem>();
	            	for (int j=0; j<nl.getLength(); j++) {
	            		OptionItem optionItem = null;
	
	                    NodeList nli = nl.item(j).getChildNodes();
	                    if (nli != null && nli.getLength() > 0) {
	                    	optionItem = new OptionItem();
	
	                        items = ApiClient.toMap(nli);
	                        if (items != null) {
	                           	if (items.get("RowNo") != null) {
	                           		int id = Integer.parseInt((String) items.get("RowNo"));
	                           	}
	                        	String name = (String) items.get("OptionDetailName");
	                        	optionItem.name = name;
	                        	// A missing Stock becomes 1 rather than 0, while a missing
	                        	// AddPrice or LimitBuy becomes 0; a non-numeric value in any of
	                        	// them throws up to parseItem's catch.
	                        	optionItem.stock = items.get("Stock") == null ? 1 : Integer.parseInt((String) items.get("Stock"));
	                        	optionItem.priceDelta = items.get("AddPrice") == null ? 0 : Integer.parseInt((String) items.get("AddPrice"));
	                        	optionItem.limitBuy = items.get("LimitBuy") == null ? 0 : Integer.parseInt((String) items.get("LimitBuy"));
	                        }
	                    }
	
	                    if (optionItem != null)
	                    	optionItems.add(optionItem);
	                }
	            	group.options = optionItems;
            	}
            }
    		return group;
    	}
    	return null;
    }

}
