/*
 * Serializable holder for one account's id, phone number and integer sector, role, v and bao
 * values, with plain getters and setters plus two checks derived from the id and the sector.
 */
package com.dalmelia.wsdk.tuku.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Account implements Serializable {

    private String userId;

    private String phonenum;

    private int sector;

    private int role;

    private int v;

    private int bao;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getBao() {
        return bao;
    }

    public void setBao(int bao) {
        this.bao = bao;
    }

    /**
     * True when userId is null or empty, so an account that never received an id counts as a
     * tourist.
     */
    public boolean isTourist() {
        return TextUtils.isEmpty(userId);
    }

    /**
     * Only a sector of exactly 30 gives true; any other value, including the default 0, gives
     * false.
     */
    public boolean isArtist() {
        return sector == 30;
    }
}
