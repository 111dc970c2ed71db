package com.melsaro.sdk;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    private final Object object;

    public ObjectKey(@NonNull Object object) {
        // Null is rejected up front, so equals, hashCode and toString never see a null.
        this.object = NullChecks.checkNotNull(object);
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
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest comes from toString, while equality uses equals. Objects that are equal by
        // equals but print differently get different digests.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
