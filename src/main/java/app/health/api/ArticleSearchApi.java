/*
 * Describes one article keyword search request and the shape of the page it returns. The outer
 * class supplies the settings the request interfaces ask for: a fixed host and path, plus cache
 * mode, cache time, body type and OkHttp client. Those four are taken from the shared
 * RequestDefaults and HttpClientProvider helpers, each given this request. The only per-request
 * state is the keyword, set through the chaining setter before sending. The nested ArticlePage and
 * Article classes are plain data holders with public fields and getters for the paged result.
 */
package app.health.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.util.List;

import request.HttpClientProvider;
import request.RequestApi;
import request.RequestConfig;
import request.RequestDefaults;

import okhttp3.OkHttpClient;

/**
 *    desc   : https://www.wanandroid.com/
 *    api    : https://www.wanandroid.com/article/query/0/json
 */
public final class ArticleSearchApi implements RequestApi, RequestConfig {

    /**
     * Page envelope of the search result: paging counters plus the list of articles in datas. It
     * has getters but no setters, so whatever fills it must write the public fields directly.
     */
    public static final class ArticlePage {

        public int curPage;
        public boolean over;
        public int pageCount;
        public int offset;
        public int size;
        public int total;
        /**
         * Left null until something assigns it, so callers should check it before iterating.
         */
        public List<Article> datas;

        public int getCurPage() {
            return curPage;
        }

        public List<Article> getDatas() {
            return datas;
        }

        public int getOffset() {
            return offset;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isOver() {
            return over;
        }

        /**
         * One search hit, read-only through getters, so any value must be written straight to the
         * public fields. The time values publishTime and shareDate are held as long; the rest are
         * int, boolean or String.
         */
        public static class Article {
            public String apkLink;
            public int audit;
            public String author;
            public int chapterId;
            public String chapterName;
            public boolean collect;

            public int courseId;
            public String desc;
            public String envelopePic;
            public boolean fresh;
            public int id;
            public String link;
            public String niceDate;
            public String niceShareDate;

            public String origin;
            public String prefix;
            public String projectLink;
            public long publishTime;
            public int selfVisible;
            public long shareDate;
            public String shareUser;
            public String title;
            public int superChapterId;
            public String superChapterName;

            public int type;
            public int userId;

            public int visible;
            public int zan;

            public String getApkLink() {
                return apkLink;
            }

            public int getAudit() {
                return audit;
            }

            public String getAuthor() {
                return author;
            }

            public int getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getDesc() {
                return desc;
            }

            public String getEnvelopePic() {
                return envelopePic;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getNiceDate() {
                return niceDate;
            }

            public String getNiceShareDate() {
                return niceShareDate;
            }

            public String getOrigin() {
                return origin;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getProjectLink() {
                return projectLink;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public int getSelfVisible() {
                return selfVisible;
            }

            public long getShareDate() {
                return shareDate;
            }

            public String getShareUser() {
                return shareUser;
            }

            public int getSuperChapterId() {
                return superChapterId;
            }

            public String getSuperChapterName() {
                return superChapterName;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public int getVisible() {
                return visible;
            }

            public int getZan() {
                return zan;
            }

            public boolean isCollect() {
                return collect;
            }

            public boolean isFresh() {
                return fresh;
            }
        }
    }

    /** 搜索关键字 */
    @HttpRename("k")
    public String keyword;

    /**
     * Path appended to the host below. It is fixed, so the keyword is not part of it and travels
     * as a request parameter named k, per the HttpRename on the keyword field.
     */
    @NonNull
    @Override
    public String getApi() {
        return "article/query/0/json";
    }

    /**
     * Base address that the relative path from getApi is resolved against; it ends in a slash and
     * the path does not start with one.
     */
    @NonNull
    @Override
    public String getHost() {
        return "https://www.wanandroid.com/";
    }

    /**
     * Cache mode, cache time, body type and client are not chosen here. Each call hands this
     * request to the shared default helpers, so changing those helpers changes this request too.
     */
    @Override
    public CacheMode getCacheMode() {
        return RequestDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestDefaults.defaultCacheTime(this);
    }

    @Override
    public BodyType getBodyType() {
        return RequestDefaults.defaultBodyType(this);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return HttpClientProvider.defaultOkHttpClient(this);
    }

    /**
     * Stores the search term and returns this so the call can be chained while building the
     * request; null is stored as is.
     */
    public ArticleSearchApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
