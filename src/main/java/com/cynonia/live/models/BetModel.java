package com.cynonia.live.models;

/**
 * Reply of Game/loguserbetting; the app reads nothing from it.
 */
public class BetModel {
}
