/*
 * Holds the attributes of one testimonial as plain strings. The parser sets them one at a time and
 * readers get them back through getters. No value is checked or converted, so an attribute that is
 * absent stays null.
 */
package com.dordavex.johnschneider.helper;

/**
 * One Testimonial element of the review feed, filled by TestimonialHandler and stored in testimonial.
 */
public class TestimonialGetterSetter {

	String testimonialId;
	String name;
	String description;
	String date;
	/**
	 * The delete and active statuses stay strings, unlike the int delStatus in
	 * GeofenceGetterSetter.
	 */
	String testiDeleteStatus;
	String testimonialActiveStatus;

	public String getTestimonialId() {
		return testimonialId;
	}

	public void setTestimonialId(String testimonialId) {
		this.testimonialId = testimonialId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTestiDeleteStatus() {
		return testiDeleteStatus;
	}

	public void setTestiDeleteStatus(String testiDeleteStatus) {
		this.testiDeleteStatus = testiDeleteStatus;
	}

	public String getTestimonialActiveStatus() {
		return testimonialActiveStatus;
	}

	public void setTestimonialActiveStatus(String testimonialActiveStatus) {
		this.testimonialActiveStatus = testimonialActiveStatus;
	}
}
