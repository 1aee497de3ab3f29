/*
 * Fluent builder for AXEPayParams: each method writes one field of a single params object and
 * returns the builder for chaining, and build() returns that object.
 */
package com.lanlaria.sdk.model;

/**
 * 充值参数构造器
 */
public class PayBuilder {
    /**
     * Created once in the constructor and never replaced, so every build() call on one builder
     * returns the same instance.
     */
    private AXEPayParams params;

    public PayBuilder() {
        super();
        params = new AXEPayParams();
    }

    /**
     * No checks are made: fields never set stay null or 0, and builder calls made after build()
     * still change the returned object.
     */
    public AXEPayParams build() {
        return params;
    }

    public PayBuilder channelid(String channelid) {
        params.channelid = channelid;
        return this;
    }

    public PayBuilder cid(String cid) {
        params.cid = cid;
        return this;
    }

    public PayBuilder level(int level) {
        params.level = level;
        return this;
    }

    public PayBuilder money(int totalMoney) {
        params.totalmoney = totalMoney;
        return this;
    }

    public PayBuilder otherParam(String param) {
        params.other_param = param;
        return this;
    }

    public PayBuilder productName(String productName) {
        params.productid_name = productName;
        return this;
    }

    public PayBuilder productid(String productId) {
        params.productid = productId;
        return this;
    }

    public PayBuilder roleId(String roleId) {
        params.roleId = roleId;
        return this;
    }

    public PayBuilder roleName(String roleName) {
        params.roleName = roleName;
        return this;
    }

    public PayBuilder sid(String sid) {
        params.sid = sid;
        return this;
    }
}
