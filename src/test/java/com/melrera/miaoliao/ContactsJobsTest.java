package com.melrera.miaoliao;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.fragment.ContactsFragment;
import com.melrera.miaoliao.subitemFragment.ContactFriendSubFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactsJobsTest extends AppTestBase {

    /** The second user acts through the IM server. */
    private static JsonObject im(String me, String method, Object... kv) {
        JsonObject q = new JsonObject();
        q.addProperty("me", me);
        for (int i = 0; i < kv.length; i += 2) q.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        com.google.gson.JsonElement r = server.getImState().call(method, q);
        return r != null && r.isJsonObject() ? r.getAsJsonObject() : null;
    }

    private static JsonObject app(String to, String wording) {
        JsonObject a = new JsonObject();
        a.addProperty("userID", to);
        a.addProperty("addWording", wording);
        a.addProperty("addType", 2);
        return a;
    }

    @Test
    public void contactsTabListsFriends() {
        ChatUserInfo me = signIn("13970010001", "甲");
        ChatUserInfo b = register("13970010002", "乙");
        im(b.getUserId(), "addFriend", "application", app(me.getUserId(), "hi"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        run(500);
        ContactsFragment contacts = (ContactsFragment) main.getSupportFragmentManager().findFragmentByTag("通讯录");
        RecyclerView list = contacts.getView().findViewById(R.id.contact_member_list);
        waitUntil("friend listed", () -> list.getAdapter().getItemCount() == 1);
    }
}
