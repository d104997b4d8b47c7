/*
 * Stand-in for the Google Mobile Ads SDK's set-binding builder, which the ad component also
 * takes as a module: addProvider adds an individual provider, addCollectionProvider a collection
 * provider, build builds.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import app.render.DependencyProvider;
import app.render.SetProvider;

public final class SetProviderBuilder {
    private final int individualSize;
    private final int collectionSize;
    private final List<DependencyProvider> individual;
    private final List<DependencyProvider> collections;

    public SetProviderBuilder(int individualSize, int collectionSize) {
        this.individualSize = individualSize;
        this.collectionSize = collectionSize;
        individual = new ArrayList<>(individualSize);
        collections = new ArrayList<>(collectionSize);
    }

    public SetProviderBuilder addProvider(DependencyProvider provider) {
        add(individual, individualSize, provider);
        return this;
    }

    public SetProviderBuilder addCollectionProvider(DependencyProvider provider) {
        add(collections, collectionSize, provider);
        return this;
    }

    public DependencyProvider build() {
        return new SetProvider(individual, collections);
    }

    private static void add(List<DependencyProvider> list, int size, DependencyProvider provider) {
        if (list.size() >= size) {
            throw new IllegalStateException("the builder was sized for " + size + " providers");
        }
        list.add(provider);
    }
}
