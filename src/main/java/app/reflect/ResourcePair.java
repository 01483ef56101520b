/*
 * Pairs an owner with a resource handler, as two fields set once at construction.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

import ownership.Owner;

public final class ResourcePair {
    @NotNull
    public final ResourceHandler handler;
    @NotNull
    public final Owner owner;

    public ResourcePair(Owner owner, ResourceHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }
}
