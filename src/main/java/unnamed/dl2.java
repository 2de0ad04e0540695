package unnamed;

/** A message layout factory made of others, a, asked in order. */
public final class dl2 implements ry2 {
    public ry2[] a;
}
