package com.calteto.metropolis.model;

/**
 * One show of the programme: its id (see ProgrammeUtil), its day, start time, title and
 * presenters.
 */
public class SectionListItem {

    private int id;
    private String section;
    private String time;
    private String title;
    private String presenter;

    public SectionListItem(int id, String section, String time, String title, String presenter) {
        this.id = id;
        this.section = section;
        this.time = time;
        this.title = title;
        this.presenter = presenter;
    }

    public int getId() {
        return id;
    }

    public String getSection() {
        return section;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getPresenter() {
        return presenter;
    }
}
