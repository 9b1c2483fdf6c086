// Stand-in for GridViewPager (not served by any registry here): an icon was tapped; pos is the page,
// position the index in the list given to init, title the icon's name.
package com.kerchin.widget;

public interface GridItemClickListener {

    void click(int pos, int position, String title);
}
