/*
 * Names the fixed path wxarticle/chapters/json and carries an id set through a chained setter;
 * Chapter holds one entry's fields behind read-only getters.
 */
package app.health.api;

import androidx.annotation.NonNull;

import request.RequestApi;

/**
 * Implements RequestApi alone, so unlike the RequestConfig classes in this package it supplies no
 * host, body type or cache settings of its own.
 */
public final class ChapterListRequest implements RequestApi {

    public int id;

    @NonNull
    @Override
    public String getApi() {
        // The path is the same whatever id is set to.
        return "wxarticle/chapters/json";
    }

    public ChapterListRequest setId(int id) {
        this.id = id;
        return this;
    }

    public static final class Chapter {

        public String name;
        public int id;
        public int courseId;
        public int parentChapterId;
        public int order;
        public boolean userControlSetTop;
        public int visible;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getParentChapterId() {
            return parentChapterId;
        }

        public int getOrder() {
            return order;
        }

        public boolean isUserControlSetTop() {
            return userControlSetTop;
        }

        public int getVisible() {
            return visible;
        }
    }
}
