// Stand-in for the IM client's user info (users are the backend's users, by id).
package cn.wildfirechat.model;

public class UserInfo {
    public String uid;
    public String name;
    public String displayName;
    public String portrait;
    /** 1 male, 2 female, 0 unknown. */
    public int gender;
    public String friendAlias;
    public String groupAlias;
    public long updateDt;

    public UserInfo() {
    }

    public UserInfo(String uid) {
        this.uid = uid;
        this.name = uid;
        this.displayName = uid;
    }

    @Override
    public String toString() {
        return "UserInfo{" + uid + ", " + displayName + "}";
    }
}
