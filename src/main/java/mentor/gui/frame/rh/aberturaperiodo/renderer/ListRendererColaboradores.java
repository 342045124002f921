package mentor.gui.frame.rh.aberturaperiodo.renderer;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Shows each item of a list of employees, or of records of an employee (such as the eSocial
 * S-1010/S-1020 of a payroll closing), as the employee's registration number and name.
 */
public class ListRendererColaboradores extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object colaborador = value;
        if (value != null && !(value instanceof Colaborador) && PropertyUtils.isReadable(value, "colaborador")) {
            try {
                colaborador = PropertyUtils.getProperty(value, "colaborador");
            } catch (ReflectiveOperationException ex) {
                colaborador = value;
            }
        }
        Object texto = colaborador;
        if (colaborador instanceof Colaborador) {
            Colaborador c = (Colaborador) colaborador;
            texto = (c.getNumeroRegistro() != null ? c.getNumeroRegistro() + " - " : "") + c.toString();
        }
        return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
    }
}
