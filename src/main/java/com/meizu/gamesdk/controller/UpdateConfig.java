package com.meizu.gamesdk.controller;

/**
 * The field is static and not final, so a reassignment is seen by every later reader.
 */
public class UpdateConfig {
    /** Where the game center puts an update it downloads for the game. */
    public static String updatePath = "gamesdk/update";
}
