// Stand-in for the IM client's conversation key (type, target, line).
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {
    /** Values (ordinal) are the relay's type numbers: 0 single, 1 group, 2 chat room, 3 channel. */
    public enum ConversationType {
        /**
         * Only four types exist here, whereas the IM client's enum also has further types such as
         * Things.
         */
        Single, Group, ChatRoom, Channel;

        public int getValue() {
            return ordinal();
        }
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation() {
    }

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public int getLine() {
        return line;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation c = (Conversation) o;
        return type == c.type && line == c.line && (target == null ? c.target == null : target.equals(c.target));
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.ordinal()) * 31 * 31 + (target == null ? 0 : target.hashCode()) * 31 + line;
    }

    @Override
    public String toString() {
        return type + "/" + target + "/" + line;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(target);
        dest.writeInt(line);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            int t = in.readInt();
            return new Conversation(t < 0 ? null : ConversationType.values()[t], in.readString(), in.readInt());
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
