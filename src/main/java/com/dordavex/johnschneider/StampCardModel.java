package com.dordavex.johnschneider;

/**
 * Gson reply of the stamp card request (RetrofitApi.getStampCard). No caller reads a field of it.
 */
public class StampCardModel {
}
