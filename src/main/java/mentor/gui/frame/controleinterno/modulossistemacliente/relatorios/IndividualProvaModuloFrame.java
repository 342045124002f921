/*
 * Panel that prints a test for the system module open in the main window, letting the user see its
 * questions and choose whether the answers are printed. On construction it captures the module, if
 * the body shows a ModuloSistemaFrame, and fills the table by walking the module's node tree depth
 * first. Each node's question set is looked up by its nodo, and the set's items become rows
 * wrapped in maps with an incluir flag set to true. Printing passes the module's fields and the
 * checkbox state as parameters and sends the items of included rows as the report's data source.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.relatorios;

import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.NodoModulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.PergProvaModColumnModel;
import mentor.gui.frame.controleinterno.modulossistemacliente.model.PergProvaModTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class IndividualProvaModuloFrame extends JPanel implements PrintReportListener {
    private Logger logger = Logger.getLogger(this.getClass());

    private ModuloSistema moduloSistema;

    /** Creates new form IndividualProvaModuloFrame */
    public IndividualProvaModuloFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The placeholder model from initComponents is replaced here with the question table and
        // column models before any rows are added.
        tblQuestoes.setModel(new PergProvaModTableModel(null));
        tblQuestoes.setColumnModel(new PergProvaModColumnModel());
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ModuloSistemaFrame) {
            moduloSistema = (ModuloSistema) (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            // Rows are loaded only when a module was captured; otherwise the table stays empty and
            // isValidBeforePrint refuses printing.
            preencherPerguntas();
        }
    }

    /**
     * Puts the table with default constraints, the checkbox in grid row 1 and the print panel in
     * row 3 anchored to the top; the four-column model set here is replaced by the constructor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        printReportPanel1 = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblQuestoes = new ContatoTable();
        chcImprimirRespostas = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 400));
        jScrollPane1.setPreferredSize(new Dimension(500, 400));
        tblQuestoes.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblQuestoes);

        add(jScrollPane1, new GridBagConstraints());

        chcImprimirRespostas.setText("Imprimir Respostas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirRespostas, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        try {
            // A new map rather than the service defaults, carrying the module id, description and
            // observation plus the answer checkbox as a Boolean.
            HashMap h = new HashMap();
            h.put("ID_MODULO_SISTEMA", moduloSistema.getIdentificador());
            h.put("MODULO_SISTEMA", moduloSistema.getDescricao());
            h.put("OBSERVACAO", moduloSistema.getObservacao());
            h.put("IMPRIMIR_RESPOSTAS", chcImprimirRespostas.isSelected());
            // The report root is joined straight to diversos with no separator in between, so the
            // configured root must already end in a separator for the file to resolve.
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "diversos" + File.separator + "controleinterno" + File.separator + "modulossistema" + File.separator + "provasistema" + File.separator + "INDIVIDUAL_PROVA_MOD_SISTEMA.jasper";
            // The report reads its rows from the list of included question items passed here.
            RelatorioService.exportDataSource(path, h, op, getPerguntasRelatorio());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Unwraps the row maps, keeping the item stored under modulo for each row whose incluir flag
     * is true, in table order. The Boolean cast needs every row to carry that flag, as
     * getHashPerguntas sets it. With three rows of which one is unchecked, two items are returned.
     */
    private List getPerguntasRelatorio() {
        List toP = new ArrayList();
        for (Object o : tblQuestoes.getObjects()) {
            HashMap h = (HashMap) o;
            if (((Boolean) h.get("incluir"))) {
                toP.add(h.get("modulo"));
            }
        }
        return toP;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (moduloSistema == null) {
            DialogsHelper.showError("Selecione um Módulo do Sistema.");
            return false;
        }
        return true;
    }

    private void preencherPerguntas() {
        if (moduloSistema != null) {
            try {
                NodoModulo n = moduloSistema.getNodoModChild();
                List perguntas = getPerguntas(n);
                tblQuestoes.addRows(getHashPerguntas(perguntas), false);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao preencher o conjunto de perguntas e respostas.");
            }
        }
    }

    /**
     * Collects question items recursively: the node's own items first, then each child subtree in
     * the order getNodoModulo returns them. For a root with children A and B, where A has child C,
     * the order is root, A, C, B. A null node or a null child collection ends that branch with
     * what was gathered so far.
     */
    private List getPerguntas(NodoModulo n) throws ExceptionService {
        List to = new ArrayList();
        if (n == null) {
            return to;
        }
        to.addAll(getPerguntasNodo(n));
        if (n.getNodoModulo() == null) {
            return to;
        }
        for (Object o : n.getNodoModulo()) {
            NodoModulo a = (NodoModulo) o;
            to.addAll(getPerguntas(a));
        }
        return to;
    }

    /**
     * Wraps each item in its own map so the table holds a per-row incluir flag, starting checked;
     * the item itself is stored unchanged under modulo.
     */
    private List getHashPerguntas(List perguntas) {
        List to = new ArrayList();
        for (Object o : perguntas) {
            HashMap h = new HashMap();
            h.put("modulo", o);
            h.put("incluir", true);
            to.add(h);
        }
        return to;
    }

    /**
     * Finds the single ConjPergRec whose nodo matches this node's nodo and returns its item
     * collection. A null node, a node without nodo, or no matching set gives an empty list.
     */
    private Collection getPerguntasNodo(NodoModulo n) throws ExceptionService {
        if (n != null
                && n.getNodo() != null) {
            ConjPergRec conjPergRec = (ConjPergRec) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOConjPergRec(), "nodo", n.getNodo(), 0);
            // Initializes the found set at level 1 before its item collection is read.
            Service.initialize(DAOFactory.getInstance().getDAOConjPergRec(), conjPergRec, 1);
            if (conjPergRec != null) {
                // Returns the set's item collection, which getPerguntas copies into its own list
                // with addAll.
                return conjPergRec.getConjPergRecitem();
            }

        }
        return new ArrayList();
    }

    //GEN-BEGIN:variables
    private ContatoCheckBox chcImprimirRespostas;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblQuestoes;
    //GEN-END:variables

}
