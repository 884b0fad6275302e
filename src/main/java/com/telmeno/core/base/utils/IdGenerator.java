/*
 * Makes random ids: a random UUID written as 32 hex characters, with its dashes removed.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

public final class IdGenerator {
    private IdGenerator() {
    }

    /** A new id, unique per call. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
