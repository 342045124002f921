package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoPanel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.service.ServiceFactory;
import mentor.service.impl.relatoriosgerenciais.ServiceRelatoriosGerenciais;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.nfunk.jep.JEP;

/**
 * The check of a managerial index's expressions: each line's expression with the lines it names
 * written out, and whether it is valid (its lines exist and do not name themselves, and it parses
 * as an expression once its accounts and variables take a value).
 */
public class ValidarIndiceGerencialFrame extends ContatoPanel {

    private static final Pattern TOKEN = Pattern.compile("@[^@\\s]+@");
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Linha", "Descrição", "Expressão", "Situação"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public ValidarIndiceGerencialFrame() {
        Celulas.addArea(this, null, new JScrollPane(new JTable(model)), 0, 0, 1);
    }

    /**
     * Checks the lines of the index, or only the line given.
     */
    public void processIndiceGerencial(IndiceGerencial indice, LinhasIndiceGerencial linha) {
        model.setRowCount(0);
        int n = 0;
        for (Object o : indice.getLinhas()) {
            LinhasIndiceGerencial l = (LinhasIndiceGerencial) o;
            n++;
            if (linha != null && !linha.equals(l)) {
                continue;
            }
            String expressao;
            String situacao;
            try {
                expressao = (String) ServiceFactory.getServiceRelatoriosGerenciais().execute(CoreRequestContext.newInstance()
                        .setAttribute("linhas", indice.getLinhas()).setAttribute("expressao", l.getExpressao()),
                        ServiceRelatoriosGerenciais.CALCULAR_EXPRESSAO_STRING);
                situacao = validar(expressao);
            } catch (ExceptionService ex) {
                expressao = l.getExpressao();
                situacao = ex.getMessage();
            }
            model.addRow(new Object[]{n, l.getDescricao(), expressao, situacao});
        }
    }

    /**
     * "OK", or the parser's complaint about the expression with each token taken as 1.
     */
    static String validar(String expressao) {
        if (expressao == null || expressao.trim().isEmpty()) {
            return "OK";
        }
        JEP jep = new JEP();
        jep.addStandardFunctions();
        jep.parseExpression(TOKEN.matcher(expressao).replaceAll(Matcher.quoteReplacement("(1)")));
        return jep.hasError() ? "Expressão inválida: " + jep.getErrorInfo() : "OK";
    }
}
