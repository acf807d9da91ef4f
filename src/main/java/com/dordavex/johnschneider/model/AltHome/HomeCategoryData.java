package com.dordavex.johnschneider.model.AltHome;

/**
 * The same category entry as CatData, under AlthomeCategory's "data" key.
 */
public class HomeCategoryData extends CatData {
}
