// Stand-in for SQLCipher for Android (net.sqlcipher 3.5.9, whose native libraries cannot load on this
// JVM): SQLException, the unchecked error of the stand-in database calls.
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String error) {
        super(error);
    }
}
