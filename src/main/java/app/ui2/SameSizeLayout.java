/*
 * Gives a group of components one shared preferred size along the chosen axes. measure records the
 * current common size before the components show. Once one of them shows, apply enlarges all of
 * them to fit the largest unconstrained preferred size plus padding. The strategy never shrinks a
 * size.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Dimension;

class SameSizeLayout extends LayoutStrategy {
  private final SizeAxis axis;
  private final Dimension padding;

  public SameSizeLayout(SizeAxis axis, Dimension padding) {
    this.axis = axis;
    this.padding = padding;
  }

  /**
   * The result is null unless no component is showing, every component has a set preferred size,
   * and those sizes already equal the computed size on the chosen axes.
   */
  public Dimension measureShowing(Component... c) {
    return computeSize(true, c);
  }

  public boolean isNonNullDimension(Dimension d) {
    return d != null;
  }

  public void applySize(Dimension value, Component... C) {
    // Skip if any preferred size no longer matches the measured value.
    for (int i = 0; i < C.length; i++) {
      Dimension d = C[i].getPreferredSize();
      if ((axis == SizeAxis.Width || axis == SizeAxis.Both) && value.width != d.width) {
        return;
      }
      if ((axis == SizeAxis.Height || axis == SizeAxis.Both) && value.height != d.height) {
        return;
      }
    }
    // Grow only along the axes where the unconstrained size exceeds the measured one.
    Dimension s = computeSize(false, C);
    boolean sy = false;
    boolean sx = false;
    if (axis == SizeAxis.Width || axis == SizeAxis.Both) {
      sx = value.width < s.width;
    }
    if (axis == SizeAxis.Height || axis == SizeAxis.Both) {
      sy = value.height < s.height;
    }
    if (sx || sy) {
      for (int i = 0; i < C.length; i++) {
        Dimension d = C[i].getPreferredSize();
        // Only the axes that grew take the new size. The other axis keeps each component's own
        // current preferred size.
        if (sx && !sy) {
          C[i].setPreferredSize(new Dimension(s.width, d.height));
        }
        else if (!sx && sy) {
          C[i].setPreferredSize(new Dimension(d.width, s.height));
        }
        else {
          C[i].setPreferredSize(s);
        }
        revalidateComponent(C[i]);
      }
    }
  }

  private Dimension computeSize(boolean dynamic, Component... C) {
    int w = 0;
    int h = 0;
    for (Component c : C) {
      // In dynamic mode any component already showing ends the measure. In both modes, a component
      // without a set preferred size gives null.
      if (dynamic && c.isShowing() || !c.isPreferredSizeSet()) {
        return null;
      }
      Dimension d = c.getPreferredSize();
      try {
        // Compute the preferred size as if unset.
        c.setPreferredSize(null);
        w = Math.max(w, c.getPreferredSize().width);
        h = Math.max(h, c.getPreferredSize().height);
      }
      finally {
        c.setPreferredSize(d);
      }
    }
    // Padding is added once to the maximum, not to each component.
    w += padding.width;
    h += padding.height;
    // In dynamic mode every component's set size must already match the computed size on the
    // chosen axes, so measure succeeds only for a group that is currently the same size.
    if (dynamic) {
      for (Component c : C) {
        Dimension d = c.getPreferredSize();
        if (axis == SizeAxis.Width || axis == SizeAxis.Both) {
          if (w != d.width) {
            return null;
          }
        }
        if (axis == SizeAxis.Height || axis == SizeAxis.Both) {
          if (h != d.height) {
            return null;
          }
        }
      }
    }
    return new Dimension(w, h);
  }

  // --- BEGIN: Impl for LayoutStrategy

  @Override
  public void apply(Object value, Component[] components) {
    applySize((Dimension) value, components);
  }

  @Override
  public boolean accepts(Object value) {
    return isNonNullDimension((Dimension) value);
  }

  @Override
  public Object measure(Component[] components) {
    return measureShowing(components);
  }

  // --- END: Impl for LayoutStrategy

}
