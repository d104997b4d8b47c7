/*
 * Stand-in for the Google Mobile Ads SDK's set-binding builder (R8-merged in the SDK with a module
 * type, so the ad component also takes one as a module), kept under the scrambled names the app
 * calls: xoxppp adds an individual provider, cccpo a collection provider, ccczp builds.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import app.render.DependencyProvider;
import app.render.SetProvider;

public final class oxxxc_2 {
    private final int individualSize;
    private final int collectionSize;
    private final List<DependencyProvider> individual;
    private final List<DependencyProvider> collections;

    public oxxxc_2(int individualSize, int collectionSize) {
        this.individualSize = individualSize;
        this.collectionSize = collectionSize;
        individual = new ArrayList<>(individualSize);
        collections = new ArrayList<>(collectionSize);
    }

    public oxxxc_2 xoxppp(DependencyProvider provider) {
        add(individual, individualSize, provider);
        return this;
    }

    public oxxxc_2 cccpo(DependencyProvider provider) {
        add(collections, collectionSize, provider);
        return this;
    }

    public DependencyProvider ccczp() {
        return new SetProvider(individual, collections);
    }

    private static void add(List<DependencyProvider> list, int size, DependencyProvider provider) {
        if (list.size() >= size) {
            throw new IllegalStateException("the builder was sized for " + size + " providers");
        }
        list.add(provider);
    }
}
