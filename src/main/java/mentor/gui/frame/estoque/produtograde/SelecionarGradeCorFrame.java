package mentor.gui.frame.estoque.produtograde;

import com.touchcomp.basementor.model.vo.GradeCor;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import mentor.gui.frame.framework.main.MainFrame;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Picks one colour grade among the grades of a note item (any grade type with a gradeCor): the
 * only one when there is one, the one the user chooses when there are several, null when there is
 * none or the user cancels.
 */
public class SelecionarGradeCorFrame {

    public static GradeCor getGradeCorInGradeEstNota(List grades) {
        List<GradeCor> cores = new ArrayList<>();
        for (Object g : grades) {
            try {
                GradeCor c = (GradeCor) PropertyUtils.getProperty(g, "gradeCor");
                if (c != null && !cores.contains(c)) {
                    cores.add(c);
                }
            } catch (Exception ex) {
                throw new IllegalArgumentException("A grade não possui cor: " + g, ex);
            }
        }
        if (cores.isEmpty()) {
            return null;
        }
        if (cores.size() == 1) {
            return cores.get(0);
        }
        return (GradeCor) JOptionPane.showInputDialog(MainFrame.getInstance(), "Selecione a grade", "Grades",
                JOptionPane.QUESTION_MESSAGE, null, cores.toArray(), cores.get(0));
    }
}
