/*
 * Supplies a fixed platform target name through one static, stateless method.
 */
package architectury_inject_hopperplus_261_8c3d26238b27475c8ab1423f3cc3731f_8560b4fcbc5f7c150c00a4746faf974f12541563f630b11d7702637293faeacb261devjar;

public final class PlatformMethods {
    /**
     * Every call returns the literal "fabric".
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}
