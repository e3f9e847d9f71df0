/*
 * Leaf item of a report detail: a named measurement with its score, target id, standard text and
 * standard value, all strings with plain accessors.
 */
package com.galnelio.eap.model;

public class ReportDetailThirdInfo {
    private String inspect_name;
    private String score;
    /**
     * Held as a string here, while ReportSuggestInfo holds target_id as an int, so matching the
     * two needs a conversion.
     */
    private String target_id;
    private String inspect_standard;
    private String standard_value;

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

    public String getInspect_standard() {
        return inspect_standard;
    }

    public void setInspect_standard(String inspect_standard) {
        this.inspect_standard = inspect_standard;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getStandard_value() {
        return standard_value;
    }

    public void setStandard_value(String standard_value) {
        this.standard_value = standard_value;
    }
}
