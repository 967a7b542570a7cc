// Stand-in for RongCloud's io.rong.imkit.fragment.ConversationListFragment: lists the private chats opened so far
// (the user's name once known, else the chat's title); a click reopens the chat.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

public class ConversationListFragment extends Fragment {
    private ListView listView;
    private final List<Map.Entry<String, String>> chats = new ArrayList<>();

    /** The stand-in has private chats only, each shown alone, as the app's uri asks. */
    public void setUri(Uri uri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startPrivateChat(getContext(), chats.get(position).getKey(), chats.get(position).getValue());
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        chats.clear();
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> e : RongIM.getInstance().getConversations().entrySet()) {
            chats.add(e);
            String name = RongIM.getInstance().getUserName(e.getKey());
            names.add(name != null ? name : e.getValue());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
