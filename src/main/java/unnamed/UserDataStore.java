/*
 * Key declares no fields and no equals, so each Key instance is a separate key by identity.
 */
package unnamed;

/**
 * Extra data kept on a descriptor under typed keys.
 */
public interface UserDataStore {
    <V> V getUserData(Key<V> key);

    final class Key<V> {
    }
}
