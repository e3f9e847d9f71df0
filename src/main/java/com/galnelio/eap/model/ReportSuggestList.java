package com.galnelio.eap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions of a physical report: the overall advice and one entry per checked item.
 */
public class ReportSuggestList {

    private String advice;
    private List<ReportSuggestInfo> list = new ArrayList<ReportSuggestInfo>();

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public List<ReportSuggestInfo> getList() {
        return list;
    }

    public void setList(List<ReportSuggestInfo> list) {
        this.list = list;
    }
}
