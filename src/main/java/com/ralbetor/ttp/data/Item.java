package com.ralbetor.ttp.data;

import java.util.ArrayList;

/**
 * 상품 정보 (ItemApi 결과)
 */
public final class Item
{
    public Item()
    {
        itemOption = "";
        itemDetail = "";
    }

    public String resultCode;
    public String resultMessage;
    public String itemSeq;
    public String itemSeqEnc;
    public int itemType;
    public String itemCode;
    public String itemName;
    public String itemOption;
    public String itemDetail;
    public int price;
    public int salePrice;
    public int finalPrice;
    public int shipType;
    public int shipFee;
    public int limitShipFree;
    public int limitShipFreeQty;
    public int limitBuy;
    public String imageL;
    public String imageS;
    public String imageMore;
    public int imageCount;
    public String manufacturer;
    public String origin;
    public String brand;
    public String model;
    public String description;
    public String url;
    public String guideShip;
    public String guideReturn;
    public String guideService;
    public String cpSeq;
    public String cpName;
    public String cpTel;
    public String cpAddr;
    public String cpLogo;
    public ArrayList<OptionGroup> options;
    public ArrayList<OptionGroup> additional;
    public ArrayList<OrderRequest> recvs;
}
