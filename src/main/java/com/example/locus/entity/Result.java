/*
 * Wraps one error code; Core returns ErrorCodes.None on success.
 */
package com.example.locus.entity;

public record Result(ErrorCodes error) {
}
