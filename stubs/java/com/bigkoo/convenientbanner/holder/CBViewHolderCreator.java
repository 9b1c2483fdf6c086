// Stand-in for ConvenientBanner (not served by any registry here): creates a page holder (a Holder).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
