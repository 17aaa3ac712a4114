/*
 * Serializable profile of a user from a third-party login, filled from a string map whose keys
 * depend on the login type. The constructor stores the type and dispatches to one init method, and
 * the SINA path reuses the QQ mapping. Fields whose keys are absent from the map stay null, and
 * gender is reduced to the codes "0" or "1".
 */
package com.dalmelia.wsdk.tuku.model;

import java.io.Serializable;
import java.util.Map;

public class ThirdUserInfo implements Serializable {
    public Type type;
    public String openId;
    public String uid;
    public String avatarUrl;
    public String nickname;
    public String gender;

    public ThirdUserInfo() {

    }

    /**
     * A null type matches none of the three branches and sets no fields; for any matching type the
     * map must be non-null.
     */
    public ThirdUserInfo(Map<String, String> resultMap, Type type) {
        this.type = type;
        if (type == Type.WEIXIN) {
            initWeiXinUserInfo(resultMap);
        } else if (type == Type.QQ) {
            initQQUserInfo(resultMap);
        } else if (type == Type.SINA) {
            initSinaUserInfo(resultMap);
        }
    }

    /**
     * Returns the enum's numeric code as text, for example QQ gives "2", so type must be set
     * before this or toString is called.
     */
    public String getTypeStr() {
        return "" + type.getType();
    }


    /**
     * Keeps only the first 16 chars, so a 20-char nickname returns chars 0 to 15; nickname must be
     * non-null here.
     */
    public String getNicknameMaxLenth(){
        if (nickname.length() > 16){
            return nickname.substring(0, 16);
        }
        return nickname;
    }

    /**
     * For WEIXIN the map supplies openid, uid, profile_image_url and name, each copied only when
     * its key is present.
     */
    private void initWeiXinUserInfo(Map<String, String> resultMap) {
        if (resultMap.containsKey("openid")) {
            this.openId = resultMap.get("openid");
        }
        if (resultMap.containsKey("uid")) {
            this.uid = resultMap.get("uid");
        }
        if (resultMap.containsKey("profile_image_url")) {
            this.avatarUrl = resultMap.get("profile_image_url");
        }
        if (resultMap.containsKey("name")) {
            this.nickname = resultMap.get("name");
        }
        if (resultMap.containsKey("gender")) {
            String gender = resultMap.get("gender");
            // Only the exact value "女" gives "0"; every other value, including null, gives "1".
            if ("女".equals(gender)) {
                this.gender = "0";
            } else {
                this.gender = "1";
            }
        }
    }

    private void initQQUserInfo(Map<String, String> resultMap) {
        // For QQ, and SINA through the method below, the platform id under "uid" goes into openId,
        // so the uid field stays null and the nickname comes from screen_name.
        if (resultMap.containsKey("uid")) {
            this.openId = resultMap.get("uid");
        }
        if (resultMap.containsKey("profile_image_url")) {
            this.avatarUrl = resultMap.get("profile_image_url");
        }
        if (resultMap.containsKey("screen_name")) {
            this.nickname = resultMap.get("screen_name");
        }
        if (resultMap.containsKey("gender")) {
            String gender = resultMap.get("gender");
            if ("女".equals(gender)) {
                this.gender = "0";
            } else {
                this.gender = "1";
            }
        }
    }

    private void initSinaUserInfo(Map<String, String> resultMap) {
        initQQUserInfo(resultMap);
    }

    public enum Type {
        /**
         * These codes are what getTypeStr, and so toString, report.
         */
        WEIXIN(1), QQ(2), SINA(3);

        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    @Override
    public String toString() {
        String text = "";
        text += "openId:" + this.openId + "; \n";
        text += "avatarUrl:" + this.avatarUrl + "; \n";
        text += "nickname:" + this.nickname + "; \n";
        text += "gender:" + this.gender + "; \n";
        text += "type:" + this.getTypeStr() + "; \n";
        return text;
    }
}
