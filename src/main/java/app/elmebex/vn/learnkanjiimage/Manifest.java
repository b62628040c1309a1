/*
 * Holds this app's cloud-to-device messaging permission name as a constant.
 */
package app.elmebex.vn.learnkanjiimage;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="app.elmebex.vn.learnkanjiimage.permission.C2D_MESSAGE";
    }
}
