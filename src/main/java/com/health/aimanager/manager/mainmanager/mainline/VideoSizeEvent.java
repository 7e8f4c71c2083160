package com.health.aimanager.manager.mainmanager.mainline;

/** One entry on the timeline: its marker colour, its title and its icon. */
public interface VideoSizeEvent {
    int getColor();

    String getTitle();

    int getResource();
}
