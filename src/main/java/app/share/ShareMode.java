/*
 * Four modes a share can be presented in: automatic, native, web and feed.
 */
package app.share;

public enum ShareMode {
    AUTOMATIC,
    NATIVE,
    WEB,
    FEED
}
