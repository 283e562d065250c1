/* Stand-in for the colour-picker dialog library (no registry serves it): told each colour picked on the wheel. */
package c.f.a;

public interface e {
    void a(int color);
}
