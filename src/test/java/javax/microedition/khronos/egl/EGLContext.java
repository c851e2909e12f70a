package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-host stand-in for the framework's EGLContext: Robolectric loads javax.* from android-all
 * without its native EGL library, so here EGL answers as on a device without OpenGL ES.
 */
public abstract class EGLContext {
    public static EGL getEGL() {
        throw new UnsupportedOperationException("no EGL on this host");
    }

    public abstract GL getGL();
}
