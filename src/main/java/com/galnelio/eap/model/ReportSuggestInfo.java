/*
 * Suggestion entry for one target: name, abnormal level value, suggestion, improvement programme,
 * standard value and guide text, with plain accessors.
 */
package com.galnelio.eap.model;

public class ReportSuggestInfo {
    /**
     * The only int field among these report models, so an unset target_id reads as 0 rather than
     * null. Code that matches it against the string target_id of ReportStatusInfo or
     * ReportDetailThirdInfo must convert one side.
     */
    private int target_id;
    private String abnormal_level_value;
    private String inspect_name;
    private String suggest_content;
    private String improvement_program;
    private String inspect_standard_value;
    private String guide_content;

    public String getInspect_name() {
        return inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public String getImprovement_program() {
        return improvement_program;
    }

    public void setImprovement_program(String improvement_program) {
        this.improvement_program = improvement_program;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a real target id of 0.
     */
    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }


    public String getGuide_content() {
        return guide_content;
    }

    public void setGuide_content(String guide_content) {
        this.guide_content = guide_content;
    }

    public String getInspect_standard_value() {
        return inspect_standard_value;
    }

    public void setInspect_standard_value(String inspect_standard_value) {
        this.inspect_standard_value = inspect_standard_value;
    }

    public String getSuggest_content() {
        return suggest_content;
    }

    public void setSuggest_content(String suggest_content) {
        this.suggest_content = suggest_content;
    }

    public String getAbnormal_level_value() {
        return abnormal_level_value;
    }

    public void setAbnormal_level_value(String abnormal_level_value) {
        this.abnormal_level_value = abnormal_level_value;
    }
}
