/*
 * Carries one purchase into SDKSDK.pay, as MainActivity builds it. money is an int in fen, so 600
 * means 6 yuan and the largest amount it can hold is 2147483647 fen. roleLevel is an int and
 * serverId a string, the reverse of UserExtraData, whose roleLevel is a String and serverID an
 * int.
 */
package com.wt.sdk;

/**
 * One purchase of the game; money is in fen.
 */
public class PayParam {

    /**
     * Stays 0 when never set.
     */
    private int money;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String serverName;
    private String puId;

    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getPuId() { return puId; }
    public void setPuId(String puId) { this.puId = puId; }
}
