// Stand-in for the FusionSDK (not the real SDK): the pay parameters.
package com.welbelix.fusionsdk.entity;

public class FsPayParams {
    private String cpExt, cpOrderId, goodsId, goodsName, goodsDesc;
    private int exchangeGoldRate, payType;
    private double payMoney;

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
