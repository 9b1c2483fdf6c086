// Stand-in for ConvenientBanner (not served by any registry here): a banner page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
