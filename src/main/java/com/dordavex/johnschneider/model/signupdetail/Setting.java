/*
 * Holds twenty-four String values as a plain mutable bean: each private field has one getter
 * returning it unchanged and one setter overwriting it, and toString prints them all in
 * declaration order. There is no constructor, validation or conversion, and every field is null
 * until set, so callers must expect null from any getter. Its simple name matches the Setting
 * class in the signin_detail package, so code using both must qualify one.
 */
package com.dordavex.johnschneider.model.signupdetail;

public class Setting {
	/**
	 * Every value, image and imageurl included, is a String, and nothing here checks that any
	 * value has a particular format. Errors surface only where the values are consumed.
	 */
	private String fieldbghex,fieldtextg,submitbuttontitle,canceltextr,buttontextr,buttontexthex,buttonbgb,image,fieldtextr,canceltexthex,fieldbgr,canceltextg,buttonbgg,buttonbghex,fieldbgg,canceltextb,buttontextb,buttonbgr,fieldtextb,canceltitle,buttontextg,imageurl,fieldtexthex,fieldbgb;

	public String getFieldbghex ()
	{
		return fieldbghex;
	}

	public void setFieldbghex (String fieldbghex)
	{
		this.fieldbghex = fieldbghex;
	}

	public String getFieldtextg ()
	{
		return fieldtextg;
	}

	public void setFieldtextg (String fieldtextg)
	{
		this.fieldtextg = fieldtextg;
	}

	public String getSubmitbuttontitle ()
	{
		return submitbuttontitle;
	}

	public void setSubmitbuttontitle (String submitbuttontitle)
	{
		this.submitbuttontitle = submitbuttontitle;
	}

	public String getCanceltextr ()
	{
		return canceltextr;
	}

	public void setCanceltextr (String canceltextr)
	{
		this.canceltextr = canceltextr;
	}

	public String getButtontextr ()
	{
		return buttontextr;
	}

	public void setButtontextr (String buttontextr)
	{
		this.buttontextr = buttontextr;
	}

	public String getButtontexthex ()
	{
		return buttontexthex;
	}

	public void setButtontexthex (String buttontexthex)
	{
		this.buttontexthex = buttontexthex;
	}

	public String getButtonbgb ()
	{
		return buttonbgb;
	}

	public void setButtonbgb (String buttonbgb)
	{
		this.buttonbgb = buttonbgb;
	}

	/**
	 * image and imageurl are two independent fields; setting one never changes or clears the
	 * other.
	 */
	public String getImage ()
	{
		return image;
	}

	/**
	 * Stores the argument exactly as passed, null included, replacing any earlier value.
	 */
	public void setImage (String image)
	{
		this.image = image;
	}

	public String getFieldtextr ()
	{
		return fieldtextr;
	}

	public void setFieldtextr (String fieldtextr)
	{
		this.fieldtextr = fieldtextr;
	}

	public String getCanceltexthex ()
	{
		return canceltexthex;
	}

	public void setCanceltexthex (String canceltexthex)
	{
		this.canceltexthex = canceltexthex;
	}

	public String getFieldbgr ()
	{
		return fieldbgr;
	}

	public void setFieldbgr (String fieldbgr)
	{
		this.fieldbgr = fieldbgr;
	}

	public String getCanceltextg ()
	{
		return canceltextg;
	}

	public void setCanceltextg (String canceltextg)
	{
		this.canceltextg = canceltextg;
	}

	public String getButtonbgg ()
	{
		return buttonbgg;
	}

	public void setButtonbgg (String buttonbgg)
	{
		this.buttonbgg = buttonbgg;
	}

	public String getButtonbghex ()
	{
		return buttonbghex;
	}

	public void setButtonbghex (String buttonbghex)
	{
		this.buttonbghex = buttonbghex;
	}

	public String getFieldbgg ()
	{
		return fieldbgg;
	}

	public void setFieldbgg (String fieldbgg)
	{
		this.fieldbgg = fieldbgg;
	}

	public String getCanceltextb ()
	{
		return canceltextb;
	}

	public void setCanceltextb (String canceltextb)
	{
		this.canceltextb = canceltextb;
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

	public String getCanceltitle ()
	{
		return canceltitle;
	}

	public void setCanceltitle (String canceltitle)
	{
		this.canceltitle = canceltitle;
	}

	public String getButtontextg ()
	{
		return buttontextg;
	}

	public void setButtontextg (String buttontextg)
	{
		this.buttontextg = buttontextg;
	}

	/**
	 * Returned unchanged by its getter; no URL parsing or encoding happens here.
	 */
	public String getImageurl ()
	{
		return imageurl;
	}

	public void setImageurl (String imageurl)
	{
		this.imageurl = imageurl;
	}

	public String getFieldtexthex ()
	{
		return fieldtexthex;
	}

	public void setFieldtexthex (String fieldtexthex)
	{
		this.fieldtexthex = fieldtexthex;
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
	 * Concatenates every field as name = value behind the prefix ClassPojo, so unset fields show
	 * as null. For example, with only image set to a.png the text starts ClassPojo [fieldbghex =
	 * null, fieldtextg = null, submitbuttontitle = null, canceltextr = null, buttontextr = null,
	 * buttontexthex = null, buttonbgb = null, image = a.png.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [fieldbghex = "+fieldbghex+", fieldtextg = "+fieldtextg+", submitbuttontitle = "+submitbuttontitle+", canceltextr = "+canceltextr+", buttontextr = "+buttontextr+", buttontexthex = "+buttontexthex+", buttonbgb = "+buttonbgb+", image = "+image+", fieldtextr = "+fieldtextr+", canceltexthex = "+canceltexthex+", fieldbgr = "+fieldbgr+", canceltextg = "+canceltextg+", buttonbgg = "+buttonbgg+", buttonbghex = "+buttonbghex+", fieldbgg = "+fieldbgg+", canceltextb = "+canceltextb+", buttontextb = "+buttontextb+", buttonbgr = "+buttonbgr+", fieldtextb = "+fieldtextb+", canceltitle = "+canceltitle+", buttontextg = "+buttontextg+", imageurl = "+imageurl+", fieldtexthex = "+fieldtexthex+", fieldbgb = "+fieldbgb+"]";
	}
}
