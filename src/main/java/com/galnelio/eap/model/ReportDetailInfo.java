/*
 * Groups a report's detail rows and its suggestions into two lists. Each list starts empty, so the
 * getters return a list until a setter replaces it.
 */
package com.galnelio.eap.model;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailInfo {

    private List<ReportDetailSecondInfo> list = new ArrayList<ReportDetailSecondInfo>();
    private List<ReportSuggestInfo> suggestList = new ArrayList<ReportSuggestInfo>();

    /**
     * Returns the live list, so additions made by callers change this object.
     */
    public List<ReportDetailSecondInfo> getList() {
        return list;
    }

    public void setList(List<ReportDetailSecondInfo> list) {
        this.list = list;
    }

    public List<ReportSuggestInfo> getSuggestList() {
        return suggestList;
    }

    public void setSuggestList(List<ReportSuggestInfo> suggestList) {
        this.suggestList = suggestList;
    }
}
