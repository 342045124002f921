package mentor.gui.frame.rh.aberturaperiodo.renderer;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EsocS1010;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each entry of a list of collaborators (or of their payroll eSocial records, S-1200 and
 * S-1210) as its collaborator; an S-1200 record with warnings in its observation is red, as in the
 * tables of the same records.
 */
public class ListRendererColaboradores extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Colaborador colaborador = null;
        if (value instanceof EsocS1010) {
            colaborador = ((EsocS1010) value).getColaborador();
        } else if (value instanceof ESocS1020) {
            colaborador = ((ESocS1020) value).getColaborador();
        } else if (value instanceof Colaborador) {
            colaborador = (Colaborador) value;
        }
        Component comp = super.getListCellRendererComponent(list, colaborador != null ? colaborador.toString() : value, index, isSelected, cellHasFocus);
        if (!isSelected && value instanceof EsocS1010) {
            String obs = ((EsocS1010) value).getObservacao();
            if (obs != null && obs.length() > 1) {
                comp.setBackground(Color.RED);
            }
        }
        return comp;
    }
}
