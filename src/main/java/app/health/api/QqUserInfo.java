package app.health.api;

/**
 * The QQ profile kept after a QQ sign-in (pref qq_user_info_local).
 */
public class QqUserInfo {

    public String nickname;
    public String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
