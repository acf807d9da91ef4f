/*
 * Plain holder for the values of one gallery image, each kept as a String exactly as given, with a
 * getter and setter per field. The setters do no checks or conversion, so a field not yet set
 * reads back as null and a numeric value such as the order stays text that callers must parse
 * themselves.
 */
package com.dordavex.johnschneider;

/**
 * One Gallery element of the gallery feed, filled by GalleryHandler and stored in gallery.
 */
public class GalleryGetterSetter {

	String imageId;
	String image;
	String name;
	String title;
	String description;
	String gallerystatus;
	String order;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGallerystatus() {
		return gallerystatus;
	}

	public void setGallerystatus(String gallerystatus) {
		this.gallerystatus = gallerystatus;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
