/*
 * Paints a set of fixed-size Swing icons for debugger controls and tool windows purely from
 * Graphics primitives, so no image resources are loaded. Each icon is a stateless shared constant.
 * Its paintIcon draws at small pixel offsets from the given (x, y), then puts back the color and,
 * where it changed them, the stroke or font, so the caller can keep using the same Graphics. Many
 * icons read the target component's enabled state, treating a null component as enabled, and
 * switch to gray shades when it is disabled. The color constants at the top are shared by the icon
 * bodies.
 */
package platform.debugger;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

/**
 * Holder for the icon constants; every icon reports a height of 16 pixels and a width of 16,
 * except the 20-pixel-wide text icon. Because the icons keep no per-paint state, one instance can
 * be set on many components.
 */
final class DebuggerIcons {

    /**
     * Package-visible palette. Enabled drawings pair a bright fill with a darker outline (CYAN
     * with DARKER_CYAN, GREEN with DARK_GREEN, YELLOW with DARK_YELLOW). Enabled-aware icons
     * usually replace such a pair with a LIGHTER_GRAY fill and a Color.LIGHT_GRAY outline when
     * disabled.
     */
    static final Color LIGHTER_GRAY = new Color(224, 224, 224);
    static final Color DARK_GREEN = new Color(0, 128, 0);
    static final Color DARKER_GREEN = new Color(0, 192, 0);
    static final Color DARK_YELLOW = new Color(128, 128, 0);
    static final Color BROWN = new Color(152, 75, 20);
    /**
     * Color.darker scales each channel by 0.7 and truncates, so CYAN (0, 255, 255) becomes (0,
     * 178, 178) and RED becomes (178, 0, 0); both are computed once when the class loads.
     */
    static final Color DARKER_CYAN = Color.CYAN.darker();
    static final Color DARKER_RED = Color.RED.darker();

    /**
     * A cyan vertical bar beside a green right-pointing triangle.
     */
    public static final Icon RESUME_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            // A null component is treated as enabled, so the icon can be painted without any
            // component; otherwise c.isEnabled() selects between the bright and gray palettes.
            boolean enabled = c == null || c.isEnabled();
            int[] xs, ys;
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            // The fill is 5 by 15 while the outline is 4 by 14, because drawRect covers width + 1
            // and height + 1 pixels. Both then span columns x..x+4 and rows y..y+14, so the
            // outline lands exactly on the fill's edge.
            g.fillRect(x, y, 5, 15);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x, y, 4, 14);
            g.setColor(enabled ? Color.GREEN : LIGHTER_GRAY);
            // The vertex arrays are assigned inside the call so drawPolygon below traces the same
            // triangle: its base is at column x+7 from row y to y+14 and its tip is at (x+16,
            // y+7).
            g.fillPolygon(xs = new int[]{x + 7, x + 7, x + 16}, ys = new int[]{y, y + 14, y + 7}, xs.length);
            g.setColor(enabled ? DARK_GREEN : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * Two cyan bars, each built like the bar of RESUME_ICON with the same fill and outline sizes.
     */
    public static final Icon SUSPEND_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            // Shifting x by 2 centres the pair. The bars then cover columns x+2..x+6 and
            // x+9..x+13, leaving two empty columns on each side of the 16-pixel width.
            x += 2;
            boolean enabled = c == null || c.isEnabled();
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x, y, 5, 15);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x, y, 4, 14);
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 7, y, 5, 15);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x + 7, y, 4, 14);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * Grey marks on the bottom rows flank a cyan arrow that runs right along the top, bends down
     * and ends in a downward triangle with its tip at (x+9, y+13).
     */
    public static final Icon STEP_INTO_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            g.setColor(Color.GRAY);
            g.fillRect(x + 2, y + 13, 5, 2);
            // x + 16 - 5 puts the right mark flush with the right edge at columns x+11..x+15,
            // while the left mark starts two columns in, at x+2.
            g.fillRect(x + 16 - 5, y + 13, 5, 2);
            int[] xs, ys;
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x, y + 1, 10, 3);
            g.drawRect(x + 7, y + 1, 3, 6);
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 5, x + 12, x + 9}, ys = new int[]{y + 7, y + 7, y + 13}, xs.length);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            // These interior fills come after the outlines and the triangle on purpose. They
            // repaint the inside of both rectangles, erasing the outline where the horizontal and
            // vertical pieces overlap and the triangle's top edge where the shaft enters it, so
            // the shaft reads as one bent stroke.
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 1, y + 2, 9, 2);
            g.fillRect(x + 8, y + 2, 2, 6);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A cyan arrow that rises on the left, crosses the top and drops into a downward triangle on
     * the right, with one grey mark at columns x+6..x+10 below the middle.
     */
    public static final Icon STEP_OVER_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            g.setColor(Color.GRAY);
            g.fillRect(x + 6, y + 13, 5, 2);
            int[] xs, ys;
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x + 1, y + 1, 3, 8);
            g.drawRect(x + 1, y + 1, 13, 3);
            g.drawRect(x + 11, y + 1, 3, 6);
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 9, x + 16, x + 13}, ys = new int[]{y + 7, y + 7, y + 13}, xs.length);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            // As in STEP_INTO_ICON, the interior fills run last to cover the outline seams between
            // the three rectangles and the triangle's top edge at row y+7.
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 2, y + 2, 2, 7);
            g.fillRect(x + 2, y + 2, 12, 2);
            g.fillRect(x + 12, y + 2, 2, 6);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A cyan shaft that climbs from near the bottom and turns right into a right-pointing triangle
     * at the top, above two grey marks.
     */
    public static final Icon STEP_RETURN_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            g.setColor(Color.GRAY);
            g.fillRect(x, y + 13, 5, 2);
            // x + 16 - 5 - 2 puts the right mark at columns x+9..x+13, two columns short of the
            // right edge, while the left mark starts at x.
            g.fillRect(x + 16 - 5 - 2, y + 13, 5, 2);
            int[] xs, ys;
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x + 5, y + 1, 3, 11);
            g.drawRect(x + 5, y + 1, 8, 3);
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 10, x + 10, x + 16}, ys = new int[]{y, y + 6, y + 3}, xs.length);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            // The fills cover the inner outline edges so the vertical and horizontal pieces join.
            // The horizontal fill ends at x+12, beneath the triangle whose base is column x+10.
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 6, y + 2, 2, 10);
            g.fillRect(x + 6, y + 2, 7, 2);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A white framed panel holding a brown bar under a green disc with two red marks, plus a cyan
     * right arrow whose shaft starts on the panel's right border.
     */
    public static final Icon ADVANCE_FRAME_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            // Moving y down by 6 makes the arrow's rows y..y+6 the vertical middle. The panel is
            // drawn from y - 5, so it still starts at the original row y+1 and ends at the
            // original y+15.
            y += 6;
            int[] xs, ys;
            g.setColor(Color.DARK_GRAY);
            g.drawRect(x, y - 5, 10, 14);
            g.setColor(Color.WHITE);
            // The white fill covers exactly the interior of the panel outline: columns x+1..x+9
            // inside the border columns x and x+10.
            g.fillRect(x + 1, y - 4, 9, 13);
            g.setColor(enabled ? BROWN : Color.GRAY);
            g.fillRect(x + 4, y + 4, 3, 5);
            g.setColor(enabled ? DARKER_GREEN : LIGHTER_GRAY);
            g.fillOval(x + 1, y - 3, 8, 8);
            g.setColor(enabled ? Color.RED : Color.LIGHT_GRAY);
            g.fillRect(x + 5, y + 2, 2, 1);
            g.fillRect(x + 3, y + 0, 2, 1);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawRect(x + 10, y + 1, 5, 3);
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 12, x + 12, x + 18}, ys = new int[]{y, y + 6, y + 3}, xs.length);
            g.setColor(enabled ? DARKER_CYAN : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            // This fill covers the shaft outline's interior and the triangle's base at column x+12
            // on rows y+2..y+3, joining shaft and head.
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 11, y + 2, 4, 2);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A yellow tapered bar over a yellow dot, crossed by a thick dark diagonal line. This icon
     * ignores the component's enabled state and paints in the same colors whatever that state is.
     */
    public static final Icon SKIP_EXCEPTIONS_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            int[] xs, ys;
            xs = new int[]{x + 4, x + 6, x + 9, x + 11};
            ys = new int[]{y + 0, y + 8, y + 8, y + 0};
            g.setColor(Color.YELLOW);
            g.fillPolygon(xs, ys, xs.length);
            g.setColor(DARK_YELLOW);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(Color.YELLOW);
            g.fillOval(x + 5, y + 10, 5, 5);
            g.setColor(DARK_YELLOW);
            g.drawOval(x + 5, y + 10, 5, 5);
            // The 2-pixel stroke set here is put back before paintIcon returns, like the color.
            Graphics2D g2d = (Graphics2D) g;
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(new BasicStroke(2f));
            g.setColor(Color.DARK_GRAY);
            g.drawLine(x + 2, y + 1, x + 13, y + 13);
            g2d.setStroke(oldStroke);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A red disc with a darker rim, in fixed colors whatever the component state.
     */
    public static final Icon BREAKPOINTS_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            // The 3-pixel shift places the disc's fill over columns and rows 3..12 and its rim
            // over 3..13, since drawOval covers one pixel more than fillOval.
            x += 3;
            y += 3;
            g.setColor(Color.RED);
            g.fillOval(x, y, 10, 10);
            g.setColor(DARKER_RED);
            g.drawOval(x, y, 10, 10);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * An enum, so exactly two shared instances exist, distinguished by the selected flag. Both
     * draw a circle like BREAKPOINTS_ICON and strike it through with a thick diagonal.
     */
    public enum SkipBreakpointsIcon implements Icon {
        SELECTED(true),
        UNSELECTED(false);

        /**
         * Fixed per constant and read only in paintIcon to choose between the hollow and filled
         * circle.
         */
        private final boolean selected;

        SkipBreakpointsIcon(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            x += 3;
            y += 3;
            g.setColor(Color.RED);
            // Selected draws only a red ring; unselected draws the same filled disc and darker rim
            // as BREAKPOINTS_ICON.
            if (selected)
                g.drawOval(x, y, 10, 10);
            else {
                g.fillOval(x, y, 10, 10);
                g.setColor(DARKER_RED);
                g.drawOval(x, y, 10, 10);
            }
            // The stroke is restored with the color, so later drawing on the same Graphics keeps its
            // width; the cast throws ClassCastException if g is not a Graphics2D.
            Graphics2D g2d = (Graphics2D) g;
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(new BasicStroke(2f));
            g.setColor(Color.DARK_GRAY);
            // After the 3-pixel shift, the diagonal runs from (x+1, y) to (x+10, y+10) across the
            // circle.
            g.drawLine(x + 1, y, x + 10, y + 10);
            g2d.setStroke(oldStroke);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }

    /**
     * Four dark-gray filled ovals. On the left, a 6-by-10 oval has a 4-pixel round under it, and
     * the same pair is repeated 8 columns right and 4 rows lower.
     */
    public static final Icon TRACE_LOGGER_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.DARK_GRAY);
            g.fillOval(x, y, 6, 10);
            g.fillOval(x + 1, y + 10, 4, 4);
            g.fillOval(x + 8, y + 4, 6, 10);
            g.fillOval(x + 9, y + 14, 4, 4);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A dark ring with three small knobs on top, a white face, a red wedge, twelve tick marks and
     * one hand, all centred on (x+10, y+10).
     */
    public static final Icon PROFILER_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.DARK_GRAY);
            g.fillOval(x + 2, y + 2, 16, 16);
            g.fillRect(x + 9, y + 0, 3, 3);
            g.fillRect(x + 4, y + 1, 3, 3);
            g.fillRect(x + 14, y + 1, 3, 3);
            g.setColor(Color.WHITE);
            g.fillOval(x + 4, y + 4, 12, 12);
            g.setColor(Color.RED);
            // fillArc angles are in degrees counterclockwise from three o'clock, so start 30 with
            // extent 60 paints the wedge between 30 and 90 degrees, the upper-right part of the
            // face.
            g.fillArc(x + 4, y + 4, 12, 12, 30, 60);
            g.setColor(Color.BLACK);
            // dial tick marks
            for (int i = 0; i < 12; i++) {
                // Each tick is a radial segment from radius 6 to radius 5 at an angle of i times
                // 30 degrees. Screen y grows downward, so a positive sine points down. For i = 0
                // the tick runs from (x+16, y+10) to (x+15, y+10); for i = 3 it runs from (x+10,
                // y+16) to (x+10, y+15).
                g.drawLine(x + 10 + (int) Math.round(Math.cos(i * Math.PI * 2d / 12d) * 6.),
                           y + 10 + (int) Math.round(Math.sin(i * Math.PI * 2d / 12d) * 6.),
                           x + 10 + (int) Math.round(Math.cos(i * Math.PI * 2d / 12d) * 5.),
                           y + 10 + (int) Math.round(Math.sin(i * Math.PI * 2d / 12d) * 5.));
            }
            // The hand points at minus 30 degrees, which on screen is 30 degrees above horizontal.
            // The cosine gives 5.196, rounded to 5, and the sine gives -3, so the hand ends at
            // (x+15, y+7), along the lower edge of the red wedge.
            g.drawLine(x + 10,
                       y + 10,
                       x + 10 + (int) Math.round(Math.cos(-Math.PI / 6d) * 6.),
                       y + 10 + (int) Math.round(Math.sin(-Math.PI / 6d) * 6.));
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A red disc at the bottom, a white tube with a rounded gray-outlined cap above it, and a red
     * line up the tube's middle.
     */
    public static final Icon HEATMAP_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.RED);
            g.fillOval(x + 4, y + 9, 8, 8);
            g.setColor(Color.GRAY);
            g.drawOval(x + 4, y + 9, 8, 8);
            g.setColor(Color.WHITE);
            g.fillOval(x + 6, y, 4, 4);
            g.setColor(Color.GRAY);
            g.drawOval(x + 6, y, 4, 4);
            g.setColor(Color.WHITE);
            // This white fill starts at row y+3, inside the cap's outline, and so erases the lower
            // part of the cap circle. The gray side lines at columns x+6 and x+10 then continue
            // the cap's outer columns down to the disc.
            g.fillRect(x + 7, y + 3, 3, 7);
            g.setColor(Color.GRAY);
            g.drawLine(x + 6, y + 3, x + 6, y + 9);
            g.drawLine(x + 10, y + 3, x + 10, y + 9);
            g.setColor(Color.RED);
            // The red line ends at row y+9, where the red disc's top begins, so the line and the
            // disc touch.
            g.drawLine(x + 8, y + 4, x + 8, y + 9);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * Two line graphs on a white square: a blue curve rising from the bottom-left and a red curve
     * that dips and then climbs steeply. Each curve is made of four 4-pixel-wide segments from x
     * to x+16.
     */
    public static final Icon PLOTTER_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.WHITE);
            // The background size comes from this icon's own getIconWidth and getIconHeight, so it
            // follows any change to those methods; the curves use fixed offsets and do not.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(Color.BLUE);
            // Points are written as y + 16 minus a height, so the first blue point sits at height
            // 0 and the last at height 12. The red series below uses y + 12 plus or minus an
            // offset in the same way.
            g.drawLine(x,     y + 16, x + 4, y + 16 - 3);
            g.drawLine(x + 4, y + 16 - 3, x + 8, y + 16 - 9);
            g.drawLine(x + 8, y + 16 - 9, x + 12, y + 16 - 11);
            g.drawLine(x + 12, y + 16 - 11, x + 16, y + 16 - 12);
            g.setColor(Color.RED);
            g.drawLine(x,     y + 12, x + 4,  y + 12 - 1);
            g.drawLine(x + 4,  y + 12 - 1, x + 8,  y + 12 + 1);
            g.drawLine(x + 8,  y + 12 + 1, x + 12, y + 12 - 5);
            g.drawLine(x + 12, y + 12 - 5, x + 16, y + 12 - 12);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * Two dark discs joined by a short bar, each with a slanted arm rising to its upper right. The
     * lines are drawn with a 2-pixel stroke.
     */
    public static final Icon RAM_WATCH_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            // Shifting y by 2 moves the discs to rows y+7..y+13 of the icon.
            y += 2;
            // The wider stroke is put back after painting, like the color.
            Graphics2D g2d = (Graphics2D) g;
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(new BasicStroke(2f));
            g.setColor(Color.DARK_GRAY);
            g.fillOval(x, y + 5, 7, 7);
            g.fillOval(x + 9, y + 5, 7, 7);
            g.drawLine(x + 5, y + 8, x + 9, y + 8);
            g.drawLine(x + 2, y + 7, x + 6, y + 2);
            // The right arm repeats the left one 12 columns further right, from (x+14, y+7) to
            // (x+18, y+2) in shifted coordinates.
            g.drawLine(x + 14, y + 7, x + 18, y + 2);
            g2d.setStroke(oldStroke);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A ring with a diagonal handle from its lower right at (x+10, y+10) to the corner (x+16,
     * y+16), both drawn 2 pixels thick.
     */
    public static final Icon RAM_SEARCH_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            // As in the other stroked icons, the stroke is restored before returning.
            Graphics2D g2d = (Graphics2D) g;
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(new BasicStroke(2f));
            g.setColor(Color.DARK_GRAY);
            g.drawOval(x, y, 11, 11);
            g.drawLine(x + 10, y + 10, x + 16, y + 16);
            g2d.setStroke(oldStroke);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * Draws the text ASM instead of shapes, which is why this icon is 20 pixels wide rather than
     * 16. It does not check the enabled state.
     */
    public static final Icon ASSEMBLER_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            Font oldFont = g.getFont();
            // A new 9-point Font is built on every paint. If no font named Arial is installed, AWT
            // substitutes the Dialog font, which can change the text width.
            g.setFont(new Font("Arial", Font.PLAIN, 9));
            // The text takes the component's foreground color, so it follows the look and feel;
            // with no component it uses dark gray.
            g.setColor(c != null ? c.getForeground() : Color.DARK_GRAY);
            // drawString positions text by its baseline, so y + 11 leaves room above for the
            // capitals within the 16-pixel height.
            g.drawString("ASM", x, y + 11);
            g.setFont(oldFont);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 20;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A yellow arrow on the left points into a white strip at columns x+10..x+16. The strip has a
     * cyan band across rows y+6..y+8 between two black lines.
     */
    public static final Icon GO_TO_CURRENT_INSTRUCTION_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.WHITE);
            g.fillRect(x + 10, y, 7, 16);
            g.setColor(Color.CYAN);
            g.fillRect(x + 10, y + 6, 7, 3);
            g.setColor(Color.BLACK);
            g.drawLine(x + 11, y + 3, x + 16, y + 3);
            g.drawLine(x + 11, y + 11, x + 16, y + 11);
            int[] xs, ys;
            g.setColor(Color.YELLOW);
            g.fillPolygon(xs = new int[]{x + 3, x + 3, x + 10}, ys = new int[]{y + 3, y + 12, y + 7}, xs.length);
            g.setColor(DARK_YELLOW);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(DARK_YELLOW);
            g.drawRect(x, y + 5, 3, 5);
            g.setColor(Color.YELLOW);
            // The yellow fill covers the interior of the shaft outline and the triangle's base at
            // column x+3 on rows y+6..y+8, so shaft and head read as one arrow.
            g.fillRect(x + 1, y + 6, 4, 3);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * The same yellow arrow and white strip as GO_TO_CURRENT_INSTRUCTION_ICON, but the strip holds
     * a dark red cross instead of the highlighted row.
     */
    public static final Icon GO_TO_DESTINATION_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(Color.WHITE);
            g.fillRect(x + 10, y, 7, 16);
            g.setColor(DARKER_RED);
            // The 2-pixel stroke applies only to the two cross lines. It is restored before the
            // arrow is drawn, so the arrow outline uses the caller's stroke.
            Stroke oldStroke = ((Graphics2D) g).getStroke();
            ((Graphics2D) g).setStroke(new BasicStroke(2f));
            g.drawLine(x + 11, y + 5, x + 16, y + 10);
            g.drawLine(x + 11, y + 10, x + 16, y + 5);
            ((Graphics2D) g).setStroke(oldStroke);
            int[] xs, ys;
            g.setColor(Color.YELLOW);
            g.fillPolygon(xs = new int[]{x + 3, x + 3, x + 10}, ys = new int[]{y + 3, y + 12, y + 7}, xs.length);
            g.setColor(DARK_YELLOW);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(DARK_YELLOW);
            g.drawRect(x, y + 5, 3, 5);
            g.setColor(Color.YELLOW);
            g.fillRect(x + 1, y + 6, 4, 3);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A yellow bent arrow leaves the middle row, climbs the left side and points right at the top
     * of three cyan bands stacked in a strip at columns x+10..x+16.
     */
    public static final Icon PREVIOUS_IN_TRACE_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            // The white backing is painted only when enabled, so the disabled bands sit on
            // whatever lies beneath the icon.
            if (enabled) {
                g.setColor(Color.WHITE);
                g.fillRect(x + 10, y, 7, 16);
            }
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 10, y + 1, 7, 3);
            g.fillRect(x + 10, y + 6, 7, 3);
            g.fillRect(x + 10, y + 11, 7, 3);
            int[] xs, ys;
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawRect(x + 1, y, 4, 3);
            g.drawRect(x + 1, y, 3, 8);
            g.drawRect(x + 1, y + 5, 7, 3);
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 4, x + 4, x + 9}, ys = new int[]{y - 1, y + 5, y + 2}, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            // These fills are drawn after the outlines and the triangle, covering their inner
            // edges so the three pieces form one continuous path into the arrowhead.
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillRect(x + 2, y + 1, 3, 2);
            g.fillRect(x + 2, y + 1, 2, 7);
            g.fillRect(x + 2, y + 6, 6, 2);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * PREVIOUS_IN_TRACE_ICON mirrored top to bottom. The arrow leaves the middle row, runs down
     * the left side and points right at the lowest cyan band, rows y+11..y+13, with its tip at
     * (x+9, y+12).
     */
    public static final Icon NEXT_IN_TRACE_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            if (enabled) {
                g.setColor(Color.WHITE);
                g.fillRect(x + 10, y, 7, 16);
            }
            g.setColor(enabled ? Color.CYAN : LIGHTER_GRAY);
            g.fillRect(x + 10, y + 1, 7, 3);
            g.fillRect(x + 10, y + 6, 7, 3);
            g.fillRect(x + 10, y + 11, 7, 3);
            int[] xs, ys;
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawRect(x + 1, y + 5, 7, 3);
            g.drawRect(x + 1, y + 5, 3, 8);
            g.drawRect(x + 1, y + 10, 4, 3);
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 4, x + 4, x + 9}, ys = new int[]{y + 9, y + 15, y + 12}, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillRect(x + 2, y + 6, 6, 2);
            g.fillRect(x + 2, y + 6, 2, 7);
            g.fillRect(x + 2, y + 11, 3, 2);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * A yellow left-pointing arrow: a triangle with its tip at column x and its base at x+7, then
     * a shaft out to x+15.
     */
    public static final Icon NAVIGATE_BACK_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            int[] xs, ys;
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 7, x + 7, x}, ys = new int[]{y + 3, y + 12, y + 7}, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawRect(x + 7, y + 5, 8, 5);
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            // Starting the fill at x+6 covers the triangle's base column x+7, so the head and
            // shaft join.
            g.fillRect(x + 6, y + 6, 9, 3);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * The mirror image of NAVIGATE_BACK_ICON. The shaft runs from x to x+8, and the triangle has
     * its base at x+8 and its tip at x+15.
     */
    public static final Icon NAVIGATE_FORWARD_ICON = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            boolean enabled = c == null || c.isEnabled();
            int[] xs, ys;
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            g.fillPolygon(xs = new int[]{x + 8, x + 8, x + 15}, ys = new int[]{y + 3, y + 12, y + 7}, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawPolygon(xs, ys, xs.length);
            g.setColor(enabled ? DARK_YELLOW : Color.LIGHT_GRAY);
            g.drawRect(x, y + 5, 8, 5);
            g.setColor(enabled ? Color.YELLOW : LIGHTER_GRAY);
            // The fill reaches column x+9, past the triangle base at x+8, joining the shaft to the
            // head.
            g.fillRect(x + 1, y + 6, 9, 3);
            g.setColor(oldColor);
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    };

    /**
     * The constructor is private because the class only holds static icons and colors and is never
     * instantiated.
     */
    private DebuggerIcons() {}
}
