/*
 * Holds no fields, so every instance and every call give the same fixed answers. MainApplication
 * installs one into ProviderManager near the end of startup.
 */
package com.syvetor.main;

import unnamed.DataProvider;

/**
 * The host's data provider handed to {@link unnamed.ProviderManager} at start: the product's name, time stamp and
 * content position are the maker's and not known here, so each is empty (0 for numbers).
 */
public class MainDataProvider implements DataProvider {
    @Override public long getTimestamp() { return 0L; }
    @Override public String getName() { return ""; }
    @Override public long getContentPosId() { return 0L; }
}
