package com.obraren.hytechad.bean;

import java.util.ArrayList;

/**
 * What every creative carries: its texts, media URL and size, click and deeplink targets, and the
 * tracking URLs (impression, click, deeplink, download and install).
 */
public class Snippet {

    private String title;
    private String desc;
    private String url;
    private int width;
    private int height;
    private String c_url;
    private String dp_url;
    private String dp_clk;
    private ArrayList<String> imp;
    private ArrayList<String> clk;
    private ArrayList<String> download_begin_monitor;
    private ArrayList<String> download_end_monitor;
    private ArrayList<String> installation_begin_monitor;
    private ArrayList<String> installation_end_monitor;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getC_url() {
        return c_url;
    }

    public String getDp_url() {
        return dp_url;
    }

    public String getDp_clk() {
        return dp_clk;
    }

    public ArrayList<String> getImp() {
        return imp;
    }

    public ArrayList<String> getClk() {
        return clk;
    }

    public ArrayList<String> getDownload_begin_monitor() {
        return download_begin_monitor;
    }

    public ArrayList<String> getDownload_end_monitor() {
        return download_end_monitor;
    }

    public ArrayList<String> getInstallation_begin_monitor() {
        return installation_begin_monitor;
    }

    public ArrayList<String> getInstallation_end_monitor() {
        return installation_end_monitor;
    }
}
