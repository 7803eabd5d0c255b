// Stand-in for the IM client's OnGroupInfoUpdateListener (called on the main thread).
package cn.wildfirechat.remote;

import java.util.List;
import cn.wildfirechat.model.GroupInfo;

public interface OnGroupInfoUpdateListener {
    void onGroupInfoUpdate(List<GroupInfo> groupInfos);
}
