package com.dordavex.johnschneider;

/**
 * One image row of the TemplateFour gallery list. TemplateFour only declares a list of these.
 */
public class ItemDetails {
}
