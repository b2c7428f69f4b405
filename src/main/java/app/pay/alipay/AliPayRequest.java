package app.pay.alipay;

/**
 * The signed order string of an Alipay payment (createRecharge's aliConfig.order_str).
 */
public final class AliPayRequest {
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
