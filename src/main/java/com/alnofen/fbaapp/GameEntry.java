package com.alnofen.fbaapp;

/** A game that has saved states. */
class GameEntry {
    final String romName;

    GameEntry(String name) {
        romName = name;
    }
}
