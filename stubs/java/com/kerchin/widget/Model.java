// Stand-in for GridViewPager (not served by any registry here): one icon of the grid, a name and an image url.
package com.kerchin.widget;

public class Model {

    private final String name;
    private final String imageUrl;

    public Model(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
