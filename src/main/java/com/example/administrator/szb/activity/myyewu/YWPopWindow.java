/*
 * Shows a bottom popup listing the child options of one group in a shared YWGLBean, lets the user
 * toggle them, and on dismissal records which groups have any option checked. setDataBean must be
 * called before showPopupwindow, since handleListView and initAdapter read dataBean at once.
 * Checks live in each child's genre field, edited in place by the item click and cancel handlers.
 * The dismiss listener then folds them into the group's genre and into integerList, and notifies
 * OnChangeListener. integerList persists across popups of the same instance, so callers can seed
 * it with setIntegerList and read it back with getIntegerList.
 */
package com.example.administrator.szb.activity.myyewu;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.util.QTLog;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class YWPopWindow {
    private Activity context;
    public CustomPopWindow popWindow;
    BaseAdapter<YWGLBean.NextBeanX.NextBean> adapter_next;
    YWGLBean dataBean;
    /**
     * Ids of groups found to have at least one checked child at dismissal; the list object is
     * never replaced, so a reference from getIntegerList stays live.
     */
    private List<Integer> integerList = new ArrayList<>();
    OnChangeListener onChangeListener;

    public YWPopWindow(Activity context) {
        this.context = context;
    }

    /**
     * position selects the group in dataBean.getNext(); the same index is captured by the dismiss
     * listener and by the button and item handlers.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int rootview_layout_id, final int position) {

        View popwindow_view = LayoutInflater.from(context).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(context).inflate(rootview_layout_id, null);
        handleListView(popwindow_view, position);
        // For the progress bar layout no window is built, so popWindow keeps whatever it held
        // before and no dismiss bookkeeping runs.
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Any child with genre 1 sets id to the group's own id, so -1 after
                            // the loop means nothing in the group is checked.
                            int id = -1;
                            for (int i = 0; i < dataBean.getNext().get(position).getNext().size(); i++) {
                                if (dataBean.getNext().get(position).getNext().get(i).getGenre() == 1) {
                                    id = dataBean.getNext().get(position).getId();
                                }
                            }
                            QTLog.e(id);
                            // Example: group id 7 with a checked child and 7 not yet in
                            // integerList adds 7 and sets the group genre to 1; if 7 is already
                            // present nothing changes.
                            if (id!=-1){
                                if (!integerList.contains(id)) {
                                    integerList.add(id);
                                    dataBean.getNext().get(position).setGenre(1);
                                }
                            }else {

                                 // With no child checked, the group id is removed if present and
                                 // the group genre reset to 0; the Integer cast makes remove match
                                 // by value rather than by index.
                                 id= dataBean.getNext().get(position).getId();
                                if (integerList.contains(id)){
                                    integerList.remove((Integer)id);
                                    dataBean.getNext().get(position).setGenre(0);
                                }



                            }
                            // Fires on every dismissal, whether or not integerList changed.
                            if (onChangeListener!=null){
                                onChangeListener.onChange();
                            }



                        }
                    })
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void handleListView(View view, final int position_data) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_popuwindow_recycler_ywxq);
        initAdapter(position_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter_next);
        Button cancelAll = (Button) view.findViewById(R.id.view_popuwindow_button_cancel);
        Button sure = (Button) view.findViewById(R.id.view_popuwindow_button_sure);
        // Cancel clears only the children's checks; the popup stays open and integerList is
        // updated later, when it is dismissed.
        cancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < dataBean.getNext().get(position_data).getNext().size(); i++) {

                    dataBean.getNext().get(position_data).getNext().get(i).setGenre(0);
                }
                adapter_next.notifyDataSetChanged();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs the listener built in showPopupwindow, which turns the checks
                // into group state.
                popWindow.dissmiss();
            }
        });

    }

    public void setDataBean(YWGLBean dataBean) {
        this.dataBean = dataBean;
    }

    private void initAdapter(final int position_data) {
        adapter_next = new BaseAdapter<YWGLBean.NextBeanX.NextBean>(context, dataBean.getNext().get(position_data).getNext()) {
            @Override
            public void convert(final int position, BaseViewHolder holder, YWGLBean.NextBeanX.NextBean nextBean) {
                // The checkbox only mirrors genre; disabling it leaves taps to the row's item
                // click listener, which edits genre and redraws.
                if (nextBean.getGenre() == 1) {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                } else {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                }
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setEnabled(false);
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setClickable(false);
                ((TextView) holder.getView(R.id.ywxq_no_popuwindow_text_item)).setText(nextBean.getTitle());

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_popuwindow_item;
            }
        };
        adapter_next.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // type 2: single selection, only the clicked item stays checked
                if (dataBean.getNext().get(position_data).getType() == 2) {
                    for (int i = 0; i < dataBean.getNext().get(position_data).getNext().size(); i++) {
                        dataBean.getNext().get(position_data).getNext().get(i).setGenre(0);
                    }
                    dataBean.getNext().get(position_data).getNext().get(position).setGenre(1);

                } else {

                    // Multiple selection: tapping a checked item simply unchecks it.
                    if (dataBean.getNext().get(position_data).getNext().get(position).getGenre() == 1) {

                        dataBean.getNext().get(position_data).getNext().get(position).setGenre(0);
                    } else {
                        //选择不限，其他全取消
                        for (int i = 0; i < dataBean.getNext().get(position_data).getNext().size(); i++) {

                            if (dataBean.getNext().get(position_data).getNext().get(i).getIs_repeal() == 1) {
                                dataBean.getNext().get(position_data).getNext().get(i).setGenre(0);
                            }
                        }
                        // Example with items A (is_repeal 1, checked), B and C: tapping B unchecks
                        // A and checks B; tapping A clears every item and the last step checks A;
                        // tapping an item with is_repeal 3 checks all items, including A, whose
                        // check the loop above had just cleared.
                        if(dataBean.getNext().get(position_data).getNext().get(position).getIs_repeal()==1){

                            for (int i = 0; i < dataBean.getNext().get(position_data).getNext().size(); i++) {
                                dataBean.getNext().get(position_data).getNext().get(i).setGenre(0);
                            }
                        }else if(dataBean.getNext().get(position_data).getNext().get(position).getIs_repeal()==3){

                            for (int i = 0; i < dataBean.getNext().get(position_data).getNext().size(); i++) {
                                dataBean.getNext().get(position_data).getNext().get(i).setGenre(1);
                            }

                        }

                        dataBean.getNext().get(position_data).getNext().get(position).setGenre(1);

                    }

                }
                // Full refresh, because one tap can change any number of rows.
                adapter_next.notifyDataSetChanged();
            }
        });


    }

    public List<Integer> getIntegerList() {
        return integerList;
    }

    public void setIntegerList(List<Integer> integerList) {
        // Copies into the existing list instead of keeping the caller's, so later edits to the
        // argument do not reach this list.
        this.integerList.clear();
        this.integerList.addAll(integerList);
    }


    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.onChangeListener=onChangeListener;
    }

    /**
     * Implemented by the host to react after each dismissal, once integerList and the group genre
     * are updated.
     */
    interface OnChangeListener{

        void onChange();
    }
}
