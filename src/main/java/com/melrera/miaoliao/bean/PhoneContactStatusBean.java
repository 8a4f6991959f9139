/*
 * Carries a phone-contact status result made of two counts and a list of per-contact entries, each
 * holding an avatar, nickname, phone, numeric status, user id and contact nickname. Setters for
 * the list and for the nested strings store an empty value in place of null, while every Integer
 * setter stores its argument unchanged, so Integer getters can return null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneContactStatusBean implements Serializable {

    private Integer friendNum;
    private Integer registerNum;
    private List<StatusListDTO> statusList;

    public  Integer getFriendNum() {
        return friendNum;
    }

    public  Integer getRegisterNum() {
        return registerNum;
    }

    public List<StatusListDTO> getStatusList() {
        return statusList;
    }

    public  void setFriendNum( Integer friendNum) {
        this.friendNum = friendNum;
    }

    public  void setRegisterNum( Integer registerNum) {
        this.registerNum = registerNum;
    }

    public  void setStatusList(List<StatusListDTO> statusList) {
        // A null list becomes a new empty ArrayList, so after this setter runs getStatusList can
        // be iterated without a null check; before any call the field is still null.
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        this.statusList = statusList;
    }

    public static class StatusListDTO {


        private String avatarUrl;

        private String nickname;

        private String phone;

        private  Integer status;

        private  Integer userId;

        private String contactNickname;

        public  String getAvatarUrl() {
            return avatarUrl;
        }

        public  String getNickname() {
            return nickname;
        }

        public  String getPhone() {
            return phone;
        }

        public  Integer getStatus() {
            return status;
        }

        public  Integer getUserId() {
            return userId;
        }

        /**
         * This accessor pair reads and writes contactNickname even though its name differs from
         * the field.
         */
        public  String getpNickname() {

            return  contactNickname;
        }


        public  void setAvatarUrl( String avatarUrl) {
            // Each string setter in this nested type turns null into an empty string, so its
            // getter returns null only if the setter was never called.
            if (avatarUrl == null) {
                avatarUrl = "";
            }
            this.avatarUrl = avatarUrl;
        }

        public  void setNickname( String nickname) {
            if (nickname == null) {
                nickname = "";
            }
            this.nickname = nickname;
        }

        public  void setPhone( String phone) {
            if (phone == null) {
                phone = "";
            }
            this.phone = phone;
        }

        public  void setStatus( Integer status) {
            this.status = status;
        }

        public  void setUserId( Integer userId) {
            this.userId = userId;
        }

        public  void setpNickname(String pNickname) {
            if (pNickname == null) {
                pNickname = "";
            }
            this.contactNickname = pNickname;
        }


    }
}
