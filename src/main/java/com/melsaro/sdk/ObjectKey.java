/*
 * Glide cache key that wraps any non-null object. Equality and hash code come from that object,
 * and the disk-cache key is the bytes of its toString() in Key.CHARSET.
 */
package com.melsaro.sdk;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(@NonNull Object object) {
        // checkNotNull rejects null with a NullPointerException, so equals and hashCode can always
        // dereference object.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only toString reaches the digest, so keys that are equal by equals but print differently
        // get separate disk entries, and keys that print alike share one.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
