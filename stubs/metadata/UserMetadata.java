// Stand-in for the obfuscated user-metadata holder (UserMetadata): the store the keys go to and the session id.
package metadata;

public final class UserMetadata {
    public Object store;
    public Object sessionId;
}
