/*
 * Status entry for one target in a report: its name, analysis result text and abnormal level, all
 * strings with plain accessors.
 */
package com.galnelio.eap.model;

public class ReportStatusInfo {

    private String target_id;
    private String analysis_results;
    private String inspect_name;
    /**
     * Held as a string, so any level comparison must use string equality or parse the value first.
     */
    private String abnormal_level;


    public String getAbnormal_level() {
        return abnormal_level;
    }

    public void setAbnormal_level(String abnormal_level) {
        this.abnormal_level = abnormal_level;
    }

    public String getInspect_name() {
        return inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getAnalysis_results() {
        return analysis_results;
    }

    public void setAnalysis_results(String analysis_results) {
        this.analysis_results = analysis_results;
    }
}
