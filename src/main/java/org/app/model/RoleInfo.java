/*
 * Bundles a player's role and server details, which are set one field at a time, and only
 * extraData can be read back. AppsFlyerTracker puts the whole object into a login event and then
 * sends extraData on as the yesterday-login value.
 */
package org.app.model;

public class RoleInfo {
    private String roleId; //角色id
    private String roleName; //角色名称
    /**
     * Kept as a string like every field here, so no numeric range or format is enforced.
     */
    private String roleLevel; 		//角色等级
    private String serverId; 		//游戏区服id
    private String serverName;		//游戏区服
    private String vipLevel; //vip等级
    private String partyName; //帮派
    private String userId; //用户id
    private String zoneId; //游戏分区id
    private String balance; //充值总额
    private String createTime; //创角时间
    private String money;
    private String reportFlag;
    /**
     * Read by AppsFlyerTracker.trackRoleInfo and passed unchanged as af_param_1 of the
     * yesterday_login event. It is null unless setExtraData was called.
     */
    private String extraData;

    public String getExtraData() {
        return extraData;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }
    public void setRoleName(String roleName){
        this.roleName = roleName;
    }
    public void setRoleLevel(String roleLevel){
        this.roleLevel = roleLevel;
    }
    public void setServerId(String serverId){
        this.serverId = serverId;
    }
    public void setServerName(String serverName){
        this.serverName = serverName;
    }
    public void setVipLevel(String vipLevel)
    {
        this.vipLevel = vipLevel;
    }
    public void setPartyName(String partyName)
    {
        this.partyName = partyName;
    }
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    public void setZoneId(String zoneId)
    {
        this.zoneId = zoneId;
    }
    public void setBalance(String balance)
    {
        this.balance = balance;
    }
    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }
    public void setExtraData(String extraData)
    {
        this.extraData = extraData;
    }
    public void setMoney(String money)
    {
        this.money = money;
    }
    public void setReportFlag(String reportFlag)
    {
        this.reportFlag = reportFlag;
    }
}
