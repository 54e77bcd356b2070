package com.calteto.metropolis.util;

public class Constants {

    /**
     * Key in default SharedPreferences for the chosen station.
     */
    public static final String SELECTED_STATION = "selected_station";

}
