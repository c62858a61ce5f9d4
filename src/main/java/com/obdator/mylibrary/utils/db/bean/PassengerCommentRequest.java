/*
 * Groups a comment text, comma-separated tags, a driver number, an order number and an Integer
 * star score behind plain getters and setters.
 */
package com.obdator.mylibrary.utils.db.bean;

public class PassengerCommentRequest {
    /**
     * 评论内容
     * */
    private String comment;
    /**
     * 逗号隔开
     * */
    private String commentTag;
    private String driverNo;
    /**
     * 订单编号
     * */
    private String orderNo;
    /**
     * 评分
     * */
    private Integer star;

    public String getComment() {
        return comment;
    }

    /**
     * commentTag is one string, for example "fast,polite"; this class neither splits nor checks
     * it, so callers must join and split on commas themselves.
     */
    public String getCommentTag() {
        return commentTag;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * star is an Integer, so it stays null until set, and no range is enforced here.
     */
    public Integer getStar() {
        return star;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStar(Integer star) {
        this.star = star;
    }
}
