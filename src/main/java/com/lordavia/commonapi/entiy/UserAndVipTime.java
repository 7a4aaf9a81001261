/*
 * Bundles a User2, a ServerInfo and a first_login flag into one serializable object, with a
 * toString for logging.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 用户和VIP时间信息
 */
public class UserAndVipTime implements Serializable {
    private static final long serialVersionUID = 1L;

    private User2 user;
    private ServerInfo server_info;
    /**
     * Independent of the user's own first_login field; nothing here keeps the two in step.
     */
    private boolean first_login;

    /**
     * getServerInfo and getServer_info, like the two setters, read and write the same server_info
     * field, so a value set through either name is seen through both.
     */
    public ServerInfo getServerInfo() {
        return server_info;
    }

    public ServerInfo getServer_info() {
        return server_info;
    }

    public User2 getUser() {
        return user;
    }

    public boolean isFirst_login() {
        return first_login;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
    }

    public void setServerInfo(ServerInfo server_info) {
        this.server_info = server_info;
    }

    public void setServer_info(ServerInfo server_info) {
        this.server_info = server_info;
    }

    public void setUser(User2 user) {
        this.user = user;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserAndVipTime{" +
                "user=" + user +
                ", server_info=" + server_info +
                ", first_login=" + first_login +
                '}';
    }
}
