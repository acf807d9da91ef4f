/*
 * Holds the result of one spin as three strings read from JSON: the attempt id, the spin time and
 * the win-chance id.
 */
package com.dordavex.johnschneider.spinwheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("spin_attemp_id")
    @Expose
    private String spinAttempId;
    @SerializedName("spintime")
    @Expose
    private String spintime;
    @SerializedName("spin_winchance_id")
    @Expose
    private String spinWinchanceId;

    public String getSpinAttempId() {
        return spinAttempId;
    }

    public void setSpinAttempId(String spinAttempId) {
        this.spinAttempId = spinAttempId;
    }

    public String getSpintime() {
        return spintime;
    }

    public void setSpintime(String spintime) {
        this.spintime = spintime;
    }

    public String getSpinWinchanceId() {
        return spinWinchanceId;
    }

    public void setSpinWinchanceId(String spinWinchanceId) {
        this.spinWinchanceId = spinWinchanceId;
    }

}
