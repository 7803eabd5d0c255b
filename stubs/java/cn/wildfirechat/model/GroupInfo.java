// Stand-in for the IM client's group info.
package cn.wildfirechat.model;

public class GroupInfo {
    public String target;
    public String name;
    public String portrait;
    public String owner;
    public String notice;
    public int memberCount;
    public long updateDt;
}
