/*
 * Swing panel that collects a date range and an analytic or synthetic choice, checks them, and
 * exports an ICMS listing from one of two compiled Jasper reports. The constructor builds the
 * widgets, stores the menu node selected at that moment and registers the panel as the print
 * panel's listener, which lets the print panel call back into isValidBeforePrint and print.
 * isValidBeforePrint rejects missing or reversed dates and a missing report type. print turns the
 * same fields, plus the closing text from the embedded closing component, into a parameter map and
 * hands it to RelatorioService with the chosen report file.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemICMSaRecuperarFrame extends ContatoPanel implements PrintReportListener {

    /**
     * The logger is keyed to RelatorioListagemFrame rather than this class, so errors from this
     * panel are logged under that category.
     */
    private Logger logger = Logger.getLogger(RelatorioListagemFrame.class);
    private Nodo nodo;
    private CentroCusto centro = null;
    private CentroCusto centroFinal = null;
    private Produto produto = null;
    private Produto produtoFinal = null;
    private Boolean inicial = false;
    private Boolean inicialProduto = false;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoButtonGroup groupTipoTitulo;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because it creates printReportPanel1; calling setListener
     * before it would throw a NullPointerException.
     */
    public ListagemICMSaRecuperarFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds the form as rows of the panel's grid: dates at row 0, the report-type box at row 3,
     * the closing component at row 4 and the print panel at row 5.
     */
    private void initComponents() {

        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        groupTipoTitulo = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();

        lblCodInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        txtDataFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataFinalActionPerformed(evt);
            }
        });
        // Both date fields sit in grid row 1, under the labels added with default constraints, so
        // each field lines up under its own label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // A gridwidth of 20 lets this row span the whole width used by the other rows, which also
        // use 20.
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has vertical weight, so it absorbs the extra height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMaximumSize(new Dimension(150, 55));
        contatoPanel3.setMinimumSize(new Dimension(150, 55));
        contatoPanel3.setPreferredSize(new Dimension(150, 55));

        // Both radio buttons share groupPagRec, so at most one can be selected; neither is
        // selected initially, which is why validation checks both.
        groupPagRec.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(rdbAnalitico, gridBagConstraints);

        groupPagRec.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel5, gridBagConstraints);

    }

    /**
     * These handlers are wired up in initComponents but do nothing; print reads the field and
     * button state only when it runs.
     */
    private void txtDataFinalActionPerformed(ActionEvent evt) {
    }

    private void txtDataInicialActionPerformed(ActionEvent evt) {
    }

    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
    }

    /**
     * The name argument is not used; op is passed through unchanged to exportSQL.
     */
    @Override
    public void print(String name, int op) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();

        Integer tipo = null;
        // Any state other than analytic maps to tipo 1. For example, with "Sintético" chosen, tipo
        // is 1 and LISTAGEM_ICMS_RECUPERAR_SINTETICO.jasper is exported. Validation rules out the
        // case where neither button is selected.
        if (rdbAnalitico.isSelected()){
            tipo = 0;
        } else{
            tipo = 1;
        }  
        
        // The map keys are the parameter names given to the report; the dates go in as the raw
        // Date objects from the fields.
        HashMap map = new HashMap();
        map.put("DATA_INICIAL", in); 
        map.put("DATA_FINAL", fin);                 
        // FECHO carries whatever closing text the embedded closing component produces.
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            
            if (tipo == 0){
                // The report file path is the listings directory from CoreReportUtil followed by
                // the file name, so both variants must live in that directory.
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ICMS_RECUPERAR.jasper", map, op);           
            }else{
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ICMS_RECUPERAR_SINTETICO.jasper", map, op); 
            }
            
            
        } catch (ExceptionService ex) {
            // A failed export is logged and shown in a dialog but not rethrown, so print returns
            // normally either way.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }

    }

    /**
     * Checks run in a fixed order; the first failure shows a message, moves focus to the field at
     * fault and returns false, so the user sees only one problem at a time.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        
        if (in == null){
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();                
            return false;
        }
        if (fin == null){
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();                
            return false;
        }
        
        // The dates are read again from the fields, but both are known to be non-null by this
        // point. before is strict, so equal dates pass; for example, an initial date of the 10th
        // and a final date of the 5th fails here.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
              
        // This check is what keeps print from silently falling back to the synthetic report when
        // no type is chosen.
        if ((!rdbAnalitico.isSelected()) && (!rdbSintetico.isSelected())) {
            DialogsHelper.showError("Informe se o Relatório é Analítico ou Sintético!");
            rdbAnalitico.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns true only when a menu node is selected and its list report has non-blank text; the
     * node is fetched again for each step.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

}
