/*
 * Carries one scored system of a report as four strings, kept exactly as the report delivers them.
 */
package com.galnelio.eap.model;

/**
 * One system of a physical report's health_index list; status "-1" marks a low score.
 */
public class ReportIndexInfo {

    private String target_id;
    private String inspect_name;
    /**
     * score and status stay text: compare status as a string, e.g. equals("-1"), and parse score
     * before any arithmetic.
     */
    private String score;
    private String status;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getInspect_name() {
        return inspect_name;
    }

    public void setInspect_name(String inspect_name) {
        this.inspect_name = inspect_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
