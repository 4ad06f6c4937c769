package com.norvavik.services.database;

/**
 * Posted on the bus when a search has been stored in the recent searches.
 */
public class SaveSearchEvent {
}
