// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the group "groupNum". With "isSelectMode" the other members can be ticked, at most
 * "limit" of them, and the confirm button returns their IDs as the string list "list".
 */
public class GroupMemberActivity extends AppCompatActivity {
    private final List<String> memberIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private boolean selectMode;
    private int limit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("groupNum");
        selectMode = getIntent().getBooleanExtra("isSelectMode", false);
        limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        String titleText = getIntent().getStringExtra("title");
        title.setText(titleText != null ? titleText : groupId);
        root.addView(title);

        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, selectMode ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, memberIds);
        listView.setAdapter(adapter);
        if (selectMode) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.getCheckedItemCount() > limit) {
                        listView.setItemChecked(position, false);
                    }
                }
            });
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (selectMode) {
            Button confirm = new Button(this);
            confirm.setText(android.R.string.ok);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> selected = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < memberIds.size(); i++) {
                        if (checked.get(i)) {
                            selected.add(memberIds.get(i));
                        }
                    }
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", selected));
                    finish();
                }
            });
            root.addView(confirm);
        }
        setContentView(root);

        // Rows show bare user IDs, with no avatar or nickname as in TUIKit's member list. In
        // select mode the logged-in user is left out of the list, so it can never be picked or
        // returned.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        String self = V2TIMManager.getInstance().getLoginUser();
                        memberIds.clear();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            if (!selectMode || !member.getUserID().equals(self)) {
                                memberIds.add(member.getUserID());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage(desc);
                    }
                });
    }
}
