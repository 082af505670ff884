package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import java.util.List;

/**
 * What a health tracker's reading list asks of its adapter: the readings page by page, with an
 * empty placeholder entry at the end of the list while a further page loads.
 */
public interface PagedRecordsAdapter<T> {

    void addItems(List<T> items);

    void addLoading();

    void removeLoading();

    void clear();

    T getItem(int position);
}
