/*
 * One named group in a report detail with its score and the ReportDetailThirdInfo items beneath
 * it.
 */
package com.galnelio.eap.model;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailSecondInfo {
    private String inspect_name;
    private String score;
    /**
     * Starts empty rather than null, but setList can still replace it with any list, null
     * included.
     */
    private List<ReportDetailThirdInfo> list = new ArrayList<ReportDetailThirdInfo>();


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInspect_name() {
        return inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public List<ReportDetailThirdInfo> getList() {
        return list;
    }

    public void setList(List<ReportDetailThirdInfo> list) {
        this.list = list;
    }
}
