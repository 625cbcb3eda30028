// Stand-in for Polar's Pagination: splits a list into pages of a fixed size (pages numbered from 0).
package net.raldenix.polar.common.util.page;

import java.util.List;

public class Pagination<T> {

    private final int perPage;
    private final List<T> items;

    public Pagination(int perPage, List<T> items) {
        this.perPage = perPage;
        this.items = items;
    }

    public int totalPages() {
        return (items.size() + perPage - 1) / perPage;
    }

    public List<T> getPage(int page) {
        int from = Math.min(page * perPage, items.size());
        return items.subList(from, Math.min(from + perPage, items.size()));
    }
}
