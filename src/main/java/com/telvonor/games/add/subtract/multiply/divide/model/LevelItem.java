package com.telvonor.games.add.subtract.multiply.divide.model;

/**
 * One row of a level list: a title and a subtitle, shown by the level adapters.
 */
public class LevelItem {

    private String title;
    public String subtitle;

    public LevelItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }
}
