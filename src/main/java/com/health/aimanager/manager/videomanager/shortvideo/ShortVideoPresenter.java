package com.health.aimanager.manager.videomanager.shortvideo;

/**
 * Presenter slot of the short-video page (a field the page declares and never sets).
 */
public class ShortVideoPresenter {
}
