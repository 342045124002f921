/*
 * Shows a Swing filter panel for an efficiency listing of production-line service orders and
 * prints that listing from a compiled Jasper report. The user ticks checkboxes to reveal
 * date-range panels for closing, expected closing and issue dates and an OS range panel, and
 * chooses synthetic or analytic output. The print panel created here calls back through the two
 * PrintReportListener methods: isValidBeforePrint checks each ticked filter, and print copies
 * every field into a parameter map and passes it, with the path from getReport, to
 * RelatorioService.exportSQL. The constructor and the item listeners share the enable methods,
 * which keep each filter panel's visibility in step with its checkbox.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaos;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Filter and print screen for the service-order efficiency listing; it is also the listener that
 * its own print panel calls when the user asks for the report.
 */
public class ListagemEficOSLinhaProdFrame extends JPanel implements PrintReportListener {

    /**
     * Logs errors thrown while the report is being exported in print.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Holds the Sintetico and Analitico radio buttons as one group, so that print can read the
     * choice from rdbAnalitico alone.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaFechamento;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    private ContatoPanel pnlDataPrevFechamento;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    /**
     * Container for the two OS search frames; only the OS checkbox shows or hides it through
     * enableFiltrarOS.
     */
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinalEmissao;
    private ContatoDateTextField txtDataFinalFechamento;
    private ContatoDateTextField txtDataFinalPrevFechamento;
    private ContatoDateTextField txtDataInicialEmissao;
    private ContatoDateTextField txtDataInicialFechamento;
    private ContatoDateTextField txtDataInicialPrevFechamento;

    /**
     * Builds the components, registers itself with the print panel, sets the default report type,
     * and hides the filter panels whose checkboxes are not ticked.
     */
    public ListagemEficOSLinhaProdFrame() {
        // Must run first, because every field used below is created inside initComponents.
        initComponents();
        // Registers this panel as the print listener, so the print panel can call
        // isValidBeforePrint and print on it.
        printReportPanelListagem.setListener(this);
        // Analytic is the default, so TIPO_REL is 1 unless the user picks Sintetico.
        rdbAnalitico.setSelected(true);
        // Stores the client property "ACCESS" with the value -10 on this panel.
        this.putClientProperty("ACCESS", -10);
        // The three enable calls match each date panel's visibility to its checkbox's current
        // state, since no item event has fired yet.
        enableFiltrarDataEmissao();
        enableFiltrarDataFechamento();
        enableFiltrarDataPrevFechamento();
        // The OS panel is hidden directly rather than through enableFiltrarOS, so it starts hidden
        // whatever the OS checkbox state is.
        pnlProdutos.setVisible(false);
        // Both search frames look up records through the same production-line service-order DAO,
        // so the start and end of the range come from one entity type.
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        // Also hands both search frames to the OS checkbox through
        // addComponentToControlVisibility, besides the item listener that toggles pnlProdutos.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        TipoListagem = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialEmissao = new ContatoDateTextField();
        txtDataFinalEmissao = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlProdutos = new ContatoPanel();
        pnlOSFinal = new SearchEntityFrame();
        pnlOSInicial = new SearchEntityFrame();
        chcFiltrarOS = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTextField();
        txtDataFinalPrevFechamento = new ContatoDateTextField();
        chcFiltrarDAtaFechamento = new ContatoCheckBox();
        pnlDataFechamento = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataInicialFechamento = new ContatoDateTextField();
        txtDataFinalFechamento = new ContatoDateTextField();
        setLayout(new GridBagLayout());

        // Each date panel gets the same fixed 244x40 size, so it keeps its place in the layout
        // when shown.
        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));
        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalEmissao, gridBagConstraints);

        // Rows on the outer grid run from 1 to 16 with gaps. GridBagLayout gives an empty row no
        // height, so the gaps only set the order: closing, expected closing, issue, OS, report
        // type, closing text, and print panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));
        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel4, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        // An ItemListener fires on both tick and untick, so each handler re-reads the checkbox
        // state rather than trusting the event.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        // Inside this panel the end-of-range frame goes in row 1 and the start frame is added with
        // default constraints.
        pnlProdutos.setMinimumSize(new Dimension(600, 100));
        pnlProdutos.setPreferredSize(new Dimension(600, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);

        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        // weighty 0.1 hands this row the extra vertical height, and the NORTH anchor keeps the
        // print panel at the top of that height.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(244, 40));
        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaFechamento.setText("Filtrar por Data Fechamento");
        chcFiltrarDAtaFechamento.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaFechamentoItemStateChanged(evt);
            }
        });
        // Added with default GridBagConstraints, so its place follows GridBagLayout's relative
        // placement rather than a fixed row.
        add(chcFiltrarDAtaFechamento, new GridBagConstraints());

        pnlDataFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataFechamento.setPreferredSize(new Dimension(244, 40));
        contatoLabel9.setText("Data Inicial");
        pnlDataFechamento.add(contatoLabel9, new GridBagConstraints());

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataInicialFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(txtDataFinalFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataFechamento, gridBagConstraints);
    } // </editor-fold>

    /**
     * The four ItemStateChanged handlers only delegate to the matching enable method, so
     * visibility logic lives in one place for the constructor and the listeners.
     */
    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataFechamento();
    }

    @Override
    public void print(String name, int op) {
        try {
            // Dates are stored even when their checkbox is unticked, so the report must consult
            // the FILTRAR_* flags before using the date values.
            HashMap h = new HashMap();
            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getDate());
            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getDate());
            h.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDAtaFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_FECHAMENTO", txtDataInicialFechamento.getDate());
            h.put("DATA_FINAL_FECHAMENTO", txtDataFinalFechamento.getDate());
            // FILTRAR_PRODUTO and FILTRAR_OS both come from the OS checkbox, and the ID_PRODUTO_*
            // and CODIGO_OS_* pairs both come from the same two OS search frames: the first pair
            // reads each frame's value, the second its code field.
            h.put("FILTRAR_PRODUTO", chcFiltrarOS.isSelectedFlag());
            h.put("ID_PRODUTO_INICIAL", pnlOSInicial.getValue());
            h.put("ID_PRODUTO_FINAL", pnlOSFinal.getValue());
            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            h.put("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            h.put("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            // Closing text returned by the closing-text component, placed under FECHO.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The cast to short makes the map hold a Short: 1 when Analitico is selected, 0 when
            // Sintetico is selected.
            h.put("TIPO_REL", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * Builds the full path of the compiled report file below the reports directory of the
     * logged-in company.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        // Sets up CoreReportUtil for the logged-in company before its reports path is read on the
        // next line.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).
                append("manufatura").append(File.separator).append("linhaproducao").append(File.separator)
                .append("listagens").append(File.separator).append("listagemeficienciaos").append(File.separator).append("LISTAGEM_EFICIENCIA_OS_LINHA_PROD.jasper").toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        // Both ends of a ticked date range are required, and both null checks come before the
        // comparison so after() never receives null.
        if (chcFiltrarDAtaFechamento.isSelected()) {
            if (txtDataInicialFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Inicial Obrigatorio");
                txtDataInicialFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Final Obrigatorio");
                txtDataFinalFechamento.requestFocus();
                return false;
            }
            // after() is strict, so equal start and end dates pass. A start of the 10th with an
            // end of the 5th is rejected, and focus goes to the end field.
            if (txtDataInicialFechamento.getDate().after(txtDataFinalFechamento.getDate())) {
                DialogsHelper.showError(" Data Fechamento Inicial menor que Data Fechamento Final");
                txtDataFinalFechamento.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Inicial Obrigatorio");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalPrevFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
            if (txtDataInicialPrevFechamento.getDate().after(txtDataFinalPrevFechamento.getDate())) {
                DialogsHelper.showError(" Data Prev. Fechamento Inicial menor que Data Prev. Fechamento Final");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialEmissao.getDate() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                txtDataInicialEmissao.requestFocus();
                return false;
            }
            if (txtDataFinalEmissao.getDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
            if (txtDataInicialEmissao.getDate().after(txtDataFinalEmissao.getDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }
        // For the OS range only presence is checked: either frame may hold the larger value, and
        // no order between them is enforced.
        if (chcFiltrarOS.isSelected()) {
            if (pnlOSInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            }
            if (pnlOSFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The enable methods only show or hide the panel. The field values stay in place while a panel
     * is hidden, and print still sends them.
     */
    private void enableFiltrarDataEmissao() {
        boolean selected = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(selected);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean selected = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(selected);
    }

    private void enableFiltrarDataFechamento() {
        boolean selected = chcFiltrarDAtaFechamento.isSelected();
        pnlDataFechamento.setVisible(selected);
    }

    /**
     * Called only from the OS checkbox listener, unlike the three date methods, which the
     * constructor also calls.
     */
    private void enableFiltrarOS() {
        boolean selected = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(selected);
    }
}
