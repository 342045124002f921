/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of stars; clicking the n-th star selects n and tells the listeners.
 */
public class ContatoStarRating extends JPanel {

    private final List<JLabel> stars = new ArrayList<>();
    private final List<StarListener> listeners = new ArrayList<>();

    public ContatoStarRating(int count) {
        super(new FlowLayout(FlowLayout.LEFT, 1, 0));
        for (int i = 1; i <= count; i++) {
            final int value = i;
            JLabel star = new JLabel();
            star.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            star.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    setSelection(value);
                    for (StarListener listener : listeners) {
                        listener.handleSelection(ContatoStarRating.this, value);
                    }
                }
            });
            stars.add(star);
            add(star);
        }
        setSelection(0);
    }

    public void setSelection(int selection) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setText(i < selection ? "\u2605" : "\u2606");
        }
    }

    public void addStarListener(StarListener listener) {
        listeners.add(listener);
    }

    public interface StarListener {

        void handleSelection(ContatoStarRating source, int selection);
    }
}
