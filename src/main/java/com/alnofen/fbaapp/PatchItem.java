package com.alnofen.fbaapp;

/** An entry of GameDetail.pendingItems. */
class PatchItem {
}
