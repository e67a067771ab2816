package app.refresh.listener;

/**
 * Combines refresh and load callbacks so one object can handle both.
 */
public interface RefreshLoadListener extends RefreshListener, LoadListener {}
