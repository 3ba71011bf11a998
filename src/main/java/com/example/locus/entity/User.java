/*
 * Immutable name and coordinates; Core builds a new one to move.
 */
package com.example.locus.entity;

public record User(String name, double longitude, double latitude) {
}
