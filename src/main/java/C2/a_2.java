/*
 * Satisfies s_2 by forwarding c, g, i and l unchanged to a single O_2 built from 16973, 2 and the
 * "image/bmp" MIME type. a() does nothing and returns at once.
 */
package C2;

import java.io.EOFException;

import y2.J_2;
import y2.O_2;
import y2.s_2;
import y2.t_2;
import y2.u_2;

public final class a_2 implements s_2 {
    public final O_2 a = new O_2(16973, 2, "image/bmp");

    @Override
    public void a() {
    }

    @Override
    public boolean c(t_2 input) {
        return a.c(input);
    }

    @Override
    public void g(long position, long timeUs) {
        a.g(position, timeUs);
    }

    @Override
    public int i(t_2 input, J_2 seekPoint) throws EOFException {
        return a.i(input, seekPoint);
    }

    @Override
    public void l(u_2 output) {
        a.l(output);
    }
}
