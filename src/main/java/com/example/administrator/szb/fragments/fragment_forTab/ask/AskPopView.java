/*
 * Manages two drop-down popups anchored below a given view: a grid picker and a list picker, each
 * highlighting its selected item. Each window and its adapter are built on the first show and
 * reused after that. Tapping an item dismisses the window, moves the highlight and reports the
 * position through onItemClick1 or onItemClick2. Any dismissal reports 1 or 2 through onDismess.
 * setSelect1 and setSelect2 only count if called before the first show, since they are read only
 * when the adapter is built.
 */
package com.example.administrator.szb.fragments.fragment_forTab.ask;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.administrator.szb.R;

import java.util.ArrayList;
import java.util.List;

public class AskPopView {
    Context context ;
    AskPopAdapter1 adapter1;
    OnItemClickListener onItemClickListener  ;
    PopupWindow popupWindow1 ,popupWindow2;
    /**
     * -1 means nothing is highlighted yet.
     */
    private int select1 = -1 ;
    private int select2 = -1 ;
    /**
     * This single list instance is owned by adapter1; show1 refills it rather than replacing it.
     */
    private List list1 = new ArrayList();
    public AskPopView(Context context) {
        this.context = context ;
    }
    public int getSelect1() {
        return select1;
    }

    public void setSelect1(int select1) {
        this.select1 = select1;
    }

    public int getSelect2() {
        return select2;
    }

    public void setSelect2(int select2) {
        this.select2 = select2;
    }

    public void show1(List list, View downview){
        // Clearing and refilling the same instance lets the already-built adapter see the new
        // items with just notifyDataSetChanged.
        list1.clear();
        list1.addAll(list);
        if (popupWindow1==null){
            View view  = LayoutInflater.from(context).inflate(R.layout.askpopview1,null) ;
            GridView gv = (GridView) view.findViewById(R.id.gv) ;
            adapter1 = new AskPopAdapter1(context,list1);
            adapter1.setSelects(select1);
            gv.setAdapter(adapter1);
            popupWindow1 = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT , true);
            // A background drawable lets the popup be dismissed by outside touches on older
            // Android versions.
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onItemClickListener!=null){
                        onItemClickListener.onDismess(1);
                    }
                }
            });
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing also fires the dismiss listener, so the owner receives
                    // onDismess(1) as well as onItemClick1 for one tap.
                    popupWindow1.dismiss();
                    adapter1.setSelects(position);
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick1(position);
                    }


                }
            });
        }else{
            adapter1.notifyDataSetChanged();
        }

        // Skips showing a window that is already open, such as on a repeated tap of the anchor.
        if (!popupWindow1.isShowing()){
            popupWindow1.showAsDropDown(downview,0,0);
        }
    }
    public void show2(final List list, View downview){
        if (popupWindow2==null){
            View view  = LayoutInflater.from(context).inflate(R.layout.askpopview2,null) ;
            ListView gv = (ListView) view.findViewById(R.id.gv) ;
            // The adapter is bound to the list from the first call only; later calls reuse the
            // window and adapter without looking at the list argument.
            final AskPopAdapter2 adapter1 = new AskPopAdapter2(context,list);
            adapter1.setSelects(select2);
            gv.setAdapter(adapter1);
            popupWindow2 = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT , true);
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onItemClickListener!=null){
                        onItemClickListener.onDismess(2);
                    }
                }
            });
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow2.dismiss();
                    adapter1.setSelects(position);
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick2(position);
                    }

                }
            });

        }
        if (!popupWindow2.isShowing()){
            popupWindow2.showAsDropDown(downview,0,0);
        }
    }
    /**
     * onDismess receives 1 for the grid popup and 2 for the list popup.
     */
    interface OnItemClickListener {
         void onItemClick1(int position);
         void onItemClick2(int position);
         void onDismess(int inddex);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener ;
    }
}
