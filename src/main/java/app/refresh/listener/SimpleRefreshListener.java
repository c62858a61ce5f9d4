package app.refresh.listener;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

/**
 * Refresh listener of a TwinklingRefreshLayout that does nothing unless a method is overridden
 * (pull-down refresh and load-more are the ones callers override).
 */
public class SimpleRefreshListener extends RefreshListenerAdapter {
}
