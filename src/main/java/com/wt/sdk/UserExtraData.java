/*
 * Carries one role report into SDKSDK.submitExtendData; MainActivity fills every field. The number
 * types are mixed: dataType, serverID and vipLevel are ints, while roleLevel, gameGold, power,
 * sexID and both times are strings passed as written, so level 12 is given as the text 12. Fields
 * left unset stay 0 for ints and null for strings.
 */
package com.wt.sdk;

/**
 * The game's role as it reports it; dataType 2 creates the role, 3 enters the server, 4 levels up.
 */
public class UserExtraData {

    /**
     * The event the report stands for; MainActivity's demo sends 3.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * An int, unlike PayParam's string serverId, so the same server is given as 1 here and as the
     * text 1 there.
     */
    private int serverID;
    private String serverName;
    private String gameGold;
    private int vipLevel;
    private String legionName;
    /**
     * Both times are plain strings, and nothing here checks their form.
     */
    private String roleCreateTime;
    private String roleChangeTime;
    private String sexID;
    private String power;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGameGold() { return gameGold; }
    public void setGameGold(String gameGold) { this.gameGold = gameGold; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public String getLegionName() { return legionName; }
    public void setLegionName(String legionName) { this.legionName = legionName; }
    public String getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getRoleChangeTime() { return roleChangeTime; }
    public void setRoleChangeTime(String roleChangeTime) { this.roleChangeTime = roleChangeTime; }
    public String getSexID() { return sexID; }
    public void setSexID(String sexID) { this.sexID = sexID; }
    public String getPower() { return power; }
    public void setPower(String power) { this.power = power; }
}
