/*
 * Plain Gson model for an order's id, date and status, each an @Expose String with a getter and a
 * setter.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class OrderInfo extends BaseModel {
    @Expose
    public String orderId;
    /**
     * orderDate is kept as text; nothing here parses it or checks its format.
     */
    @Expose
    public String orderDate;
    @Expose
    public String orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
