// Stand-in for the IM client's text message content (optionally quoting another message).
package cn.wildfirechat.message;

public class TextMessageContent extends MessageContent {
    private String content;
    public long quoteUid;
    public String quoteText;

    public TextMessageContent() {
    }

    public TextMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQuote(Message message) {
        quoteUid = message == null ? 0 : message.messageUid;
        quoteText = message == null ? null : message.digest();
    }

    @Override
    public String digest(Message message) {
        return content == null ? "" : content;
    }
}
