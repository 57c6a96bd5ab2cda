/*
 * Builds an immutable six-element Set with Set.of, which throws on any null or duplicate argument.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.Set;

// Backported six-element Set.of factory.
public final class Category$$ExternalSyntheticBackport0
{
    @SuppressWarnings("unchecked")
    public static Set setOf(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5)
    {
        return Set.of(p0, p1, p2, p3, p4, p5);
    }
}
