// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Each filter call replaces the tags kept before rather than adding to them, and the grid flag
 * starts as true.
 */
public class FaqOptions {
    public enum FilterType { ARTICLE, CATEGORY }

    private final List<String> tags = new ArrayList<>();
    private String filteredViewTitle;
    private FilterType filterType;
    private final List<String> contactUsTags = new ArrayList<>();
    private String contactUsTitle;
    private boolean showFaqCategoriesAsGrid = true;

    public FaqOptions filterByTags(List<String> tags, String title, FilterType type) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.filteredViewTitle = title;
        this.filterType = type;
        return this;
    }

    public FaqOptions filterContactUsByTags(List<String> tags, String title) {
        contactUsTags.clear();
        contactUsTags.addAll(tags);
        contactUsTitle = title;
        return this;
    }

    public FaqOptions showFaqCategoriesAsGrid(boolean grid) { showFaqCategoriesAsGrid = grid; return this; }

    public List<String> getTags() { return tags; }

    public String getFilteredViewTitle() { return filteredViewTitle; }

    public FilterType getFilterType() { return filterType; }

    public List<String> getContactUsTags() { return contactUsTags; }

    public String getContactUsTitle() { return contactUsTitle; }
}
