package com.obraren.hytechad.bean;

import java.util.ArrayList;

/**
 * A video progress report: the URLs to call once playback reaches time (seconds).
 */
public class StepImp {

    private int time;
    private ArrayList<String> imp_url;

    public int getTime() {
        return time;
    }

    public ArrayList<String> getImp_url() {
        return imp_url;
    }
}
