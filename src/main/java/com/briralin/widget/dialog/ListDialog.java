/*
 * Shows a list of strings in a dialog, in one of two modes. In single mode, tapping a row reports
 * its position and text, then closes the dialog. In multiple mode, set by setIsMutiply(true), taps
 * toggle a check mark per row and collect the choices. A button bar then delivers the chosen texts
 * and positions through OnDialogSure. Both setData overloads append to the list rather than
 * replace it.
 */
package com.briralin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.R;
import com.briralin.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ListAdapter adapter;
    /**
     * Backing data for the adapter; the list only grows and is never cleared here.
     */
    private ArrayList<String> list = new ArrayList<>();
    private OnDialogItemClick onDialogItemClick;
    private OnDialogSure onDialogSure;
    /**
     * Created only by setIsMutiply(true) and kept in tap order. selectText and selectPosition are
     * filled in step, entry for entry.
     */
    private ArrayList<String> selectText;
    private ArrayList<Integer> selectPosition;
    private boolean isMutiply;
    private View view;

    public ListDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        createListView();
    }

    private void createListView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_list_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter = new ListAdapter());
        setContentView(view);
    }

    /**
     * Calling this with true again replaces both selection lists with empty ones. The adapter and
     * row clicks read isMutiply before touching them, so single mode works with both lists null.
     */
    public void setIsMutiply(boolean isMutiply) {
        this.isMutiply = isMutiply;
        if (isMutiply) {
            selectText = new ArrayList<>();
            selectPosition = new ArrayList<>();
            view.findViewById(R.id.bt_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bt_cancel).setOnClickListener(this);
            view.findViewById(R.id.bt_sure).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel, and sure with no listener, just close the dialog.
        if (v.getId() == R.id.bt_sure && onDialogSure != null) {
            onDialogSure.onDialogSure(selectText, selectPosition);
        }
        dismiss();
    }

    public ListDialog setData(String[] list) {
        // A null or empty array is ignored, and any other array is appended after the existing
        // entries.
        if (list == null || list.length == 0) return this;
        Collections.addAll(this.list, list);
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Does not refresh the adapter; call notifyDataSetChanged afterwards for the row to appear.
     */
    public ListDialog addData(String text) {
        this.list.add(text);
        return this;
    }

    public String getText(int position) {
        return list.get(position);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public ListDialog setData(List<String> list) {
        if (list == null || list.size() == 0) return this;
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }


    public void showDialog() {
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog takes 80% of the screen width.
        p.width = (int) (d.getWidth() * 0.8);
        // With 8 or more rows, the content is capped at 60% of the screen height; for example, a
        // 1920-pixel-tall screen gives 1152 pixels. With fewer rows the layout keeps its own size.
        if (adapter.getItemCount() >= 8)
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (d.getHeight() * 0.6)));
        getWindow().setAttributes(p);
        show();
    }

    public interface OnDialogItemClick {
        void onDialogItemClick(int position, String s);
    }

    public interface OnDialogSure {
        void onDialogSure(ArrayList<String> selectText, ArrayList<Integer> selectPosition);
    }

    public ListDialog setOnDialogItemClick(OnDialogItemClick onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
        return this;
    }

    public ListDialog setOnDialogSure(OnDialogSure onDialogSure) {
        this.onDialogSure = onDialogSure;
        return this;
    }

    private final class ListAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_diolog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.textView.setText(list.get(position));
            // The isMutiply check comes first, so selectPosition is never read in single mode,
            // where it may be null.
            holder.ivSelect.setVisibility(isMutiply && selectPosition.contains(position) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (!isMutiply) {
                if (onDialogItemClick != null) onDialogItemClick.onDialogItemClick(position, list.get(position));
                dismiss();
            } else {
                if (selectPosition.contains(position)) {
                    ivSelect.setVisibility(View.GONE);
                    // Removes the first equal string, which has the same value even if the text
                    // appears on several rows.
                    selectText.remove(list.get(position));
                    // Boxing the position makes this remove by value. For example, with [5]
                    // selected, remove(5) on the int overload would look for index 5 and throw.
                    selectPosition.remove(Integer.valueOf(position));
                } else {
                    ivSelect.setVisibility(View.VISIBLE);
                    selectText.add(list.get(position));
                    selectPosition.add(position);
                }
            }
        }
    }

}
