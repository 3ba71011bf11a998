/*
 * Immutable pair of sender and text, handed to observers on delivery.
 */
package com.example.locus.entity;

public record Message(User sender, String text) {
}
