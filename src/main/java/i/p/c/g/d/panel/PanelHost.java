/*
 * Contract that KeyboardWatcher uses to query, show or hide a panel view.
 */
package i.p.c.g.d.panel;

public interface PanelHost {
    boolean isShowing();

    void show();

    void hide();

    boolean isVisible();
}
