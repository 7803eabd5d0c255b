// Stand-in for the IM client's channel info.
package cn.wildfirechat.model;

public class ChannelInfo {
    public String channelId;
    public String name;
    public String desc;
    public String portrait;
    public String owner;
    public long updateDt;
}
