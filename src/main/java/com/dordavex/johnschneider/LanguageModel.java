/*
 * Gson model for one language entry; @Expose and @SerializedName bind each field to the JSON key
 * of the same spelling, including lamguage.
 */
package com.dordavex.johnschneider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageModel {
	@Expose  
    @SerializedName("lamguage")  
    private String lamguage;  
    @Expose  
    @SerializedName("code")  
    private String code; 
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLamguage() {
		return lamguage;
	}
	public void setLamguage(String lamguage) {
		this.lamguage = lamguage;
	}
}
