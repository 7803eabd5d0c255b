/*
 * Tests both home decks: swipes and taps on HomeMainFragment's card deck, the like limit for
 * non-VIP users, a search in HomeDetectionFragment, replies that arrive after a deck is gone, and
 * two HttpUtils posts in flight at once. The field deck is set by home or by a test and read by
 * top, name and swipe, so it must be set before any of them runs. top takes the deck's last child
 * as the card on top. swipe drags it with six synthesized touch events: one down, four moves and
 * one up.
 */
package com.quavero.im.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.quavero.im.ecomm.model.FilterLocalModel;
import com.quavero.im.ecomm.network.HttpUtils;
import com.quavero.im.ecomm.network.OKHttpCallBack;
import com.quavero.im.ecomm.view.HomeDetectionFragment;
import com.quavero.im.ecomm.view.HomeMainFragment;
import com.quavero.im.ecomm.view.MainPageActivity;
import com.quavero.im.ecomm.view.UsersActivity;
import com.quavero.im.ecomm.view.VipDialog;
import com.quavero.im.ecomm.view.dialog.PeiduiPop;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;

import org.junit.Test;

/** Job 5: the home cards. */
public class HomeCardsTest extends HomeTestBase {
    private View deck;

    private View top() {
        return ((ViewGroup) deck).getChildAt(((ViewGroup) deck).getChildCount() - 1);
    }

    private String name() {
        return texts(top().findViewById(R.id.nickNameITV)).trim();
    }

    /** Drags the top card across the deck: dir 1 right, -1 left. */
    private void swipe(int dir) {
        // x is the deck's centre and d is 80% of its width, signed by dir; d reads the width after
        // laid(deck) in the same declaration.
        float x = laid(deck).getWidth() / 2f, d = dir * deck.getWidth() * 0.8f;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Positions step by d*min(i,4)/4, so with a width of 1000 and dir 1 the events run at
            // x 500, 700, 900, 1100, 1300, 1300, 10 ms apart at y 500.
            deck.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, action, x + d * Math.min(i, 4) / 4, 500, 0));
        }
        // Lets the card fly off and its request start before the caller checks.
        idleFor(500);
    }

    private MainPageActivity home(String limit, String... users) throws Exception {
        onlyInDeck(users);
        prefs().put("isvip", 0);
        prefs().put("TODAYDATE", System.currentTimeMillis());
        // The limit goes into LIKENUM as an int; the test passing "50" expects the first right
        // swipe to be refused with VipDialog, the one passing "0" expects it to go through.
        prefs().put("LIKENUM", Integer.parseInt(limit));
        MainPageActivity m = openMain();
        deck = m.findViewById(R.id.cardsp);
        waitShown(() -> top() != null && !name().isEmpty());
        return m;
    }

    @Test
    public void swipesMatchChatAndProfile() throws Exception {
        signIn("13710100011");
        JsonObject a = register("13710100012", "卡片甲", 2, 25, SHANGHAI), b = register("13710100013", "卡片乙", 2, 26, SHANGHAI);
        // Both users like the signed-in user first, so a right swipe on either card makes a match.
        call("useraddlike", a.get("userToken").getAsString(), "{\"likeid\":" + myId() + "}");
        call("useraddlike", b.get("userToken").getAsString(), "{\"likeid\":" + myId() + "}");
        String aId = a.get("id").getAsString(), bId = b.get("id").getAsString();
        MainPageActivity m = home("0", aId, bId);
        // The card order isn't fixed, so the top card's id is picked by the name it shows.
        String first = name(), firstId = first.equals("卡片甲") ? aId : bId;

        top().findViewById(R.id.posterIIV).performClick();
        Intent profile = nextStarted(m);
        assertEquals(UsersActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(firstId, profile.getStringExtra("userId"));

        swipe(1);
        waitFor(() -> popup() instanceof PeiduiPop);
        assertEquals("你和" + first + "互相喜欢了", texts(popup().findViewById(R.id.nameTV)).trim());
        popup().findViewById(R.id.chatTV).performClick();
        Intent chat = nextStarted(m);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(firstId, ((Conversation) chat.getParcelableExtra("conversation")).target);

        // The trailing comma stops a prefix match, so id 12 is not found inside "\"id\":123,".
        String second = "\"id\":" + (firstId.equals(aId) ? bId : aId) + ",";
        assertTrue(mine("getUserList").contains(second));
        // A left swipe must drop the second user from the user list without adding them to the
        // like list.
        swipe(-1);
        waitFor(() -> !mine("getUserList").contains(second));
        assertTrue(mine("getLikeList").contains("\"id\":" + firstId + ",") && !mine("getLikeList").contains(second));
    }

    @Test
    public void withoutVipLikeLimitSuperLikeAndRetractShowVipDialog() throws Exception {
        signIn("13710100021");
        home("50", register("13710100022", "限额甲", 2, 25, SHANGHAI).get("id").getAsString(),
                register("13710100023", "限额乙", 2, 26, SHANGHAI).get("id").getAsString());
        String first = name();
        swipe(1);
        waitFor(() -> popup() instanceof VipDialog);
        // A refused like leaves the same card on top and adds nothing to the like list.
        assertEquals(first, name());
        assertFalse(mine("getLikeList").contains(first));
        // After each dialog is dismissed, the super like and the retract buttons must each open
        // VipDialog too.
        for (int id : new int[] {R.id.slikebtn, R.id.fanhui}) {
            ((BasePopupView) popup()).dismiss();
            assertTrue(top().findViewById(id).performClick());
            waitFor(() -> popup() instanceof VipDialog);
        }
        assertEquals(first, name());
    }

    /** The other deck (HomeDetectionFragment): a search shows its bar until the reply, then only what it found. */
    @Test
    public void otherDeckSearchReplacesCards() throws Exception {
        signIn("13710102701");
        onlyInDeck(register("13710102702", "卡片丙", 2, 22, SHANGHAI).get("id").getAsString(),
                register("13710102703", "卡片丁", 2, 50, SHANGHAI).get("id").getAsString());
        HomeDetectionFragment d = new HomeDetectionFragment();
        FragmentActivity a = host(d);
        waitShown(() -> d.getMData() != null && d.getMData().size() == 2);
        // The wait ends once both users are loaded; the extra 500 ms let the first load's bar
        // finish.
        idleFor(500); // the first load's bar has faded out
        View bar = d.requireView().findViewById(R.id.loadingBar);
        FilterLocalModel young = new FilterLocalModel();
        young.setEndAge(30);
        whileServerWaits(() -> {
            d.getFilterLocalModel(young);
            idleFor(500);
            // Inside whileServerWaits, the bar must still be visible 500 ms after the search
            // starts.
            assertEquals(View.VISIBLE, bar.getVisibility());
        });
        settle();
        // Every result must be 30 or younger: 卡片丙 at 22 stays, 卡片丁 at 50 goes.
        assertTrue(!d.getMData().isEmpty() && d.getMData().stream().allMatch(u -> u.getAge() <= 30));

        d.getFilterLocalModel(young); // and the user leaves before the reply
        // commitNow removes the fragment at once, while the second search's reply is still due;
        // settle then lets it arrive.
        a.getSupportFragmentManager().beginTransaction().remove(d).commitNow();
        settle();
    }

    /** Replies that arrive after the user left either deck (lists, a like that matches) change nothing. */
    @Test
    public void repliesAfterLeavingADeck() throws Exception {
        signIn("13710102711");
        JsonObject b = register("13710102712", "卡片戊", 2, 25, SHANGHAI);
        // This user already likes the signed-in user, so the right swipe below makes a match.
        call("useraddlike", b.get("userToken").getAsString(), "{\"likeid\":" + myId() + "}");
        onlyInDeck(b.get("id").getAsString());
        leftBeforeReplies(new HomeMainFragment(), new HomeDetectionFragment());

        HomeMainFragment h = new HomeMainFragment();
        FragmentActivity a = host(h);
        deck = h.requireView().findViewById(R.id.cardsp);
        waitShown(() -> top() != null && !name().isEmpty());
        whileServerWaits(() -> {
            swipe(1);
            // The fragment is removed right after the swipe; the match must still be saved, as
            // getMatchingList then shows.
            a.getSupportFragmentManager().beginTransaction().remove(h).commitNow();
        });
        settle();
        assertTrue(mine("getMatchingList").contains("卡片戊"));
    }

    /** GUIDE section 2: two requests in flight each get their own reply. */
    @Test
    public void eachReplyReachesItsOwnCallback() {
        String[] got = new String[2];
        String[] mobiles = {"123", "13710100031"};
        for (int i = 0; i < 2; i++) {
            // Each callback needs its own effectively final copy of the index to write into the
            // right slot.
            final int n = i;
            HttpUtils.getInstance().post("getSmsCode", "{\"request\":{\"common\":{\"action\":\"getSmsCode\"},\"content\":{\"mobile\":\""
                    + mobiles[i] + "\"}}}", new OKHttpCallBack() {
                        @Override
                        public void onSucceed(String s) {
                            got[n] = s;
                        }
                    });
        }
        waitFor(() -> got[0] != null && got[1] != null);
        // "123" isn't an 11-digit number, so only the first reply carries the error; a mixed-up
        // callback would fail one of these checks.
        assertTrue(got[0], got[0].contains("请输入正确的11位手机号"));
        assertTrue(got[1], got[1].contains("验证码已发送"));
    }
}
