// Stand-in for the IM client's group member record.
package cn.wildfirechat.model;

public class GroupMember {
    public static final int TYPE_NORMAL = 0, TYPE_MANAGER = 1, TYPE_OWNER = 2;
    public String groupId;
    public String memberId;
    public String alias;
    public int type;
}
