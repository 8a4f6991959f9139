/*
 * Represents one page of group invitations. pageNow, pageSize, totalPage and totalSize describe
 * the paging, and list holds the entries on this page. Each ListDTO ties a group id and a record
 * id to an inviter (fromId and a FromInfoDTO) and to invited friends (friendIdList, a friendIds
 * string and a FriendInfoListDTO per friend), plus a reason and an integer status. Null handling
 * lives in the setters, not the getters: setters turn null lists into empty ArrayLists, null
 * strings into "" and a null fromInfo into an empty FromInfoDTO. Getters return fields as stored,
 * so any field whose setter was never called reads as null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteGroupBean implements Serializable {
    /**
     * The paging values are Integer, not int, so a missing value stays null, and unboxing one in
     * arithmetic such as pageNow < totalPage then throws a NullPointerException.
     */
    private List<ListDTO> list;
    private Integer pageNow;
    private Integer pageSize;
    private Integer totalPage;

    private Integer totalSize;

    /**
     * Returns null if setList was never called; only an explicit setList(null) yields an empty
     * list.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public Integer getPageNow() {
        return pageNow;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setList(List<ListDTO> list) {
        if(list==null){
            this.list=new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    public void setPageNow(Integer pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }
    /**
     * One invitation. friendIdList, friendIds and friendInfoList are each set on their own, and
     * nothing here keeps them consistent, so code reading one must not assume the others match.
     */
    public static class ListDTO implements Serializable {
        private List<Integer> friendIdList;
        private String friendIds;
        private List<FriendInfoListDTO> friendInfoList;
        private Integer fromId;
        private FromInfoDTO fromInfo;
        private Integer groupId;
        private Integer id;
        private String reason;
        private Integer status;

        public List<Integer> getFriendIdList() {
            return friendIdList;
        }

        public String getFriendIds() {
            return friendIds;
        }

        public List<FriendInfoListDTO> getFriendInfoList() {
            return friendInfoList;
        }

        public Integer getFromId() {
            return fromId;
        }

        public FromInfoDTO getFromInfo() {
            return fromInfo;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public Integer getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public Integer getStatus() {
            return status;
        }

        public void setFriendIdList(List<Integer> friendIdList) {
            if(friendIdList==null){
                this.friendIdList=new ArrayList<>();
            } else {
                this.friendIdList = friendIdList;
            }
        }

        public void setFriendIds(String friendIds) {
            // friendIds is stored as the raw string, and setting it does not change friendIdList.
            this.friendIds = friendIds==null?"":friendIds;
        }

        public void setFriendInfoList(List<FriendInfoListDTO> friendInfoList) {
            if(friendInfoList==null){
                this.friendInfoList=new ArrayList<>();
            } else {
                this.friendInfoList = friendInfoList;
            }
        }

        public void setFromId(Integer fromId) {
            this.fromId = fromId;
        }

        /**
         * A null inviter is replaced with an empty FromInfoDTO. Its setters never ran, so all its
         * fields are null, and getFromInfo().getNickname() can still return null.
         */
        public void setFromInfo(FromInfoDTO fromInfo) {
            if(fromInfo==null){
                this.fromInfo=new FromInfoDTO();
            } else {
                this.fromInfo = fromInfo;
            }
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setReason(String reason) {
            this.reason = reason==null?"":reason;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * One invited friend. The string setters map null to "", but id and sex are Integer and
         * stay null when absent. FromInfoDTO below has the same fields and rules but is a separate
         * type.
         */
        public static class FriendInfoListDTO implements Serializable {
            private String avatarUrl;
            private Integer id;
            private String nickname;
            private String phone;
            private Integer sex;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public Integer getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public Integer getSex() {
                return sex;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl==null?"":avatarUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname==null?"":nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone==null?"":phone;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }
        }

        public static class FromInfoDTO implements Serializable {
            private String avatarUrl;
            private Integer id;
            private String nickname;
            private String phone;
            private Integer sex;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public Integer getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public Integer getSex() {
                return sex;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl==null?"":avatarUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname==null?"":nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone==null?"":phone;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }
        }
    }
}
