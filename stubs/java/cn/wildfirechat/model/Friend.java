// Stand-in for the IM client's friend entry (friends = mutual likes on the backend).
package cn.wildfirechat.model;

public class Friend {
    public String userId;
    public String alias;
    public long timestamp;
}
