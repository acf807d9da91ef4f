package com.dordavex.johnschneider.model.AltHome;

/**
 * The same place entry as RestaurantsData, under RestaurantsList's "items" key.
 */
public class RestaurantsItem extends RestaurantsData {
}
