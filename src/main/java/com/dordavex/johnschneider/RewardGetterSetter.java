/*
 * Holds one reward entry as four strings (an id, a points value, an action name and a date) behind
 * plain getters and setters. Nothing is checked or converted, so each value may be null or any
 * text.
 */
package com.dordavex.johnschneider;

public class RewardGetterSetter {
   /**
    * The fields are package-private, so other classes in this package can also read or write them
    * directly.
    */
   String earnedId;
   String earnedPoints;
   String actionname;
    String earnedCdate;


    public void setEarnedId(String earnedId) {
        this.earnedId = earnedId;
    }

    public String getEarnedId() {
        return earnedId;
    }

    public void setEarnedPoints(String earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    public String getEarnedPoints() {
        return earnedPoints;
    }

    public void setActionname(String actionname) {
        this.actionname = actionname;
    }

    public String getActionname() {
        return actionname;
    }

    public void setEarnedCdate(String earnedCdate) {
        this.earnedCdate = earnedCdate;
    }

    public String getEarnedCdate() {
        return earnedCdate;
    }
}
