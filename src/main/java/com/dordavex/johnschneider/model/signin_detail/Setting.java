/*
 * Holds twenty-six String values as a plain mutable bean with no constructor logic, validation or
 * conversion. Each private field has one getter that returns it unchanged and one setter that
 * overwrites it, and toString prints them all. Every field starts as null until its setter runs,
 * so callers must treat any getter result as possibly null. A class with the same simple name
 * exists in the signupdetail package, so code that uses both must qualify one of them.
 */
package com.dordavex.johnschneider.model.signin_detail;

public class Setting {

	/**
	 * All values are kept as Strings, including those whose names end in r, g, b or hex. Nothing
	 * here parses or checks them, so a malformed value only shows up in whatever code reads it.
	 */
	private String buttontextr,forgottitle,buttonbgb,guesttitle,linktextb,passwordlabel,buttonbghex,buttonbgg,buttontextb,buttonbgr,fieldtextb,buttontextg,fieldtexthex,fieldbghex,linktextr,fieldtextg,linktexthex,buttontexthex,fieldtextr,linktextg,emaillabel,fieldbgr,fieldbgg,loginbuttontitle,registertitle,fieldbgb;

	/**
	 * Getters return the stored reference directly with no fallback, so an unset field yields
	 * null.
	 */
	public String getButtontextr ()
	{
		return buttontextr;
	}

	/**
	 * Setters store the argument as given, with no null check or trimming, so passing null clears
	 * the value and a later set replaces it.
	 */
	public void setButtontextr (String buttontextr)
	{
		this.buttontextr = buttontextr;
	}

	public String getForgottitle ()
	{
		return forgottitle;
	}

	public void setForgottitle (String forgottitle)
	{
		this.forgottitle = forgottitle;
	}

	public String getButtonbgb ()
	{
		return buttonbgb;
	}

	public void setButtonbgb (String buttonbgb)
	{
		this.buttonbgb = buttonbgb;
	}

	public String getGuesttitle ()
	{
		return guesttitle;
	}

	public void setGuesttitle (String guesttitle)
	{
		this.guesttitle = guesttitle;
	}

	public String getLinktextb ()
	{
		return linktextb;
	}

	public void setLinktextb (String linktextb)
	{
		this.linktextb = linktextb;
	}

	public String getPasswordlabel ()
	{
		return passwordlabel;
	}

	public void setPasswordlabel (String passwordlabel)
	{
		this.passwordlabel = passwordlabel;
	}

	public String getButtonbghex ()
	{
		return buttonbghex;
	}

	public void setButtonbghex (String buttonbghex)
	{
		this.buttonbghex = buttonbghex;
	}

	public String getButtonbgg ()
	{
		return buttonbgg;
	}

	public void setButtonbgg (String buttonbgg)
	{
		this.buttonbgg = buttonbgg;
	}

	public String getButtontextb ()
	{
		return buttontextb;
	}

	public void setButtontextb (String buttontextb)
	{
		this.buttontextb = buttontextb;
	}

	public String getButtonbgr ()
	{
		return buttonbgr;
	}

	public void setButtonbgr (String buttonbgr)
	{
		this.buttonbgr = buttonbgr;
	}

	public String getFieldtextb ()
	{
		return fieldtextb;
	}

	public void setFieldtextb (String fieldtextb)
	{
		this.fieldtextb = fieldtextb;
	}

	public String getButtontextg ()
	{
		return buttontextg;
	}

	public void setButtontextg (String buttontextg)
	{
		this.buttontextg = buttontextg;
	}

	public String getFieldtexthex ()
	{
		return fieldtexthex;
	}

	public void setFieldtexthex (String fieldtexthex)
	{
		this.fieldtexthex = fieldtexthex;
	}

	public String getFieldbghex ()
	{
		return fieldbghex;
	}

	public void setFieldbghex (String fieldbghex)
	{
		this.fieldbghex = fieldbghex;
	}

	public String getLinktextr ()
	{
		return linktextr;
	}

	public void setLinktextr (String linktextr)
	{
		this.linktextr = linktextr;
	}

	public String getFieldtextg ()
	{
		return fieldtextg;
	}

	public void setFieldtextg (String fieldtextg)
	{
		this.fieldtextg = fieldtextg;
	}

	public String getLinktexthex ()
	{
		return linktexthex;
	}

	public void setLinktexthex (String linktexthex)
	{
		this.linktexthex = linktexthex;
	}

	public String getButtontexthex ()
	{
		return buttontexthex;
	}

	public void setButtontexthex (String buttontexthex)
	{
		this.buttontexthex = buttontexthex;
	}

	public String getFieldtextr ()
	{
		return fieldtextr;
	}

	public void setFieldtextr (String fieldtextr)
	{
		this.fieldtextr = fieldtextr;
	}

	public String getLinktextg ()
	{
		return linktextg;
	}

	public void setLinktextg (String linktextg)
	{
		this.linktextg = linktextg;
	}

	public String getEmaillabel ()
	{
		return emaillabel;
	}

	public void setEmaillabel (String emaillabel)
	{
		this.emaillabel = emaillabel;
	}

	public String getFieldbgr ()
	{
		return fieldbgr;
	}

	public void setFieldbgr (String fieldbgr)
	{
		this.fieldbgr = fieldbgr;
	}

	public String getFieldbgg ()
	{
		return fieldbgg;
	}

	public void setFieldbgg (String fieldbgg)
	{
		this.fieldbgg = fieldbgg;
	}

	public String getLoginbuttontitle ()
	{
		return loginbuttontitle;
	}

	public void setLoginbuttontitle (String loginbuttontitle)
	{
		this.loginbuttontitle = loginbuttontitle;
	}

	public String getRegistertitle ()
	{
		return registertitle;
	}

	public void setRegistertitle (String registertitle)
	{
		this.registertitle = registertitle;
	}

	public String getFieldbgb ()
	{
		return fieldbgb;
	}

	public void setFieldbgb (String fieldbgb)
	{
		this.fieldbgb = fieldbgb;
	}

	/**
	 * Builds one line listing every field in declaration order as name = value. Null fields print
	 * as the word null because string concatenation converts them, and the line starts with
	 * ClassPojo rather than the class name, so search logs for that prefix.
	 */
	@Override
	public String toString()
	{
		// For example, with only forgottitle set to Forgot and every other field unset, the result
		// begins ClassPojo [buttontextr = null, forgottitle = Forgot, buttonbgb = null and lists
		// the remaining twenty-three fields as null.
		return "ClassPojo [buttontextr = "+buttontextr+", forgottitle = "+forgottitle+", buttonbgb = "+buttonbgb+", guesttitle = "+guesttitle+", linktextb = "+linktextb+", passwordlabel = "+passwordlabel+", buttonbghex = "+buttonbghex+", buttonbgg = "+buttonbgg+", buttontextb = "+buttontextb+", buttonbgr = "+buttonbgr+", fieldtextb = "+fieldtextb+", buttontextg = "+buttontextg+", fieldtexthex = "+fieldtexthex+", fieldbghex = "+fieldbghex+", linktextr = "+linktextr+", fieldtextg = "+fieldtextg+", linktexthex = "+linktexthex+", buttontexthex = "+buttontexthex+", fieldtextr = "+fieldtextr+", linktextg = "+linktextg+", emaillabel = "+emaillabel+", fieldbgr = "+fieldbgr+", fieldbgg = "+fieldbgg+", loginbuttontitle = "+loginbuttontitle+", registertitle = "+registertitle+", fieldbgb = "+fieldbgb+"]";
	}
}
