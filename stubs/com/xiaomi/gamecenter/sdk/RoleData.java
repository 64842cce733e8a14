// Stand-in for the Xiaomi game-center SDK, which can't be had here: the role a game reports.
package com.xiaomi.gamecenter.sdk;

public class RoleData {
    String level;
    String roleId;
    String roleName;
    String serverName;
    String serverId;
    String zoneId;
    String zoneName;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
