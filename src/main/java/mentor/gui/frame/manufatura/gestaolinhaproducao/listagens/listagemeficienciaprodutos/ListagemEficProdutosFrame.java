/*
 * Swing form for the product efficiency listing: it gathers date-range, product, layout and option
 * filters and sends them as a parameter map to RelatorioService.exportSQL, along with the path of
 * a compiled Jasper report file. The constructor builds the widgets and registers the panel as the
 * PrintReportListener of its own print panel. Through that interface, isValidBeforePrint rejects
 * an incomplete or inverted filter and print packs every field into the map. Checkbox item
 * listeners keep each date panel and the product panel visible only while their checkbox is
 * ticked.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaprodutos;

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
 * Form panel that is also the print callback for its embedded PrintReportPanel, so validation and
 * export both read the live widget state held in the fields below.
 */
public class ListagemEficProdutosFrame extends JPanel implements PrintReportListener{

    /**
     * Used only in print, to record the ExceptionService before the error dialog is shown.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Groups the Sintetico and Analitico radio buttons so only one can be selected; print reads
     * only rdbAnalitico to decide TIPO_REL.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcConversao;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaFechamento;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcImprimirGrafico;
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
    /**
     * Container for the two product search frames; it is shown and hidden as a whole by
     * enableFiltrarOS.
     */
    private ContatoPanel pnlOS;
    private SearchEntityFrame pnlProdutoFinal;
    private SearchEntityFrame pnlProdutoInicial;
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
     * initComponents must run first because every field used below is still null until it creates
     * them.
     */
    public ListagemEficProdutosFrame() {        
        initComponents();
        // Without this registration the print panel would have no callback, so neither validation
        // nor export would run.
        printReportPanelListagem.setListener(this);
        // Analitico is the default layout, so an untouched form sends TIPO_REL 1.
        rdbAnalitico.setSelected(true);
        putClientProperty("ACCESS", -10);
        // The three enable calls copy each checkbox's current state onto its date panel's
        // visibility, so the panels start out consistent with the boxes before any item event
        // fires.
        enableFiltrarDataEmissao();
        enableFiltrarDataFechamento();
        enableFiltrarDataPrevFechamento();
        // The product panel is hidden directly here rather than through enableFiltrarOS; the
        // product checkbox's listener takes over afterwards.
        pnlOS.setVisible(false);
        // Both search frames use the same product DAO, so the start and end of the product range
        // are looked up in the same entity.
        pnlProdutoFinal.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProdutoInicial.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // Besides its item listener toggling pnlOS, the product checkbox also controls the
        // visibility of the two search frames themselves.
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoInicial);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoFinal);
    }
        
    /**
     * Creates every widget, then places the rows on a GridBagLayout by gridy. The fechamento panel
     * is at 1, previsão at 3 and 4, emissão at 6 and 7, product at 9 and 10, the layout choice at
     * 13, graph at 14, conversion at 15, fecho at 17, and the report label and print panel at 18
     * and 19. Skipped row numbers hold no component and so take no height.
     */
    private void initComponents(){
        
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
        pnlOS = new ContatoPanel();
        pnlProdutoFinal = new SearchEntityFrame();
        pnlProdutoInicial = new SearchEntityFrame();
        chcFiltrarProduto = new ContatoCheckBox();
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
        chcConversao = new ContatoCheckBox();
        chcImprimirGrafico = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Minimum and preferred sizes are set to the same value so the date panel keeps its size
        // when the layout has less room.
        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        // The 3-pixel left inset separates the "Data Final" column from the "Data Inicial" column;
        // the same inset is repeated on the field below it.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The 5-pixel top and bottom insets space the date panel from the checkbox above and the
        // next row below; the other two date panels use the same insets.
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        // Adding both radios to TipoListagem is what makes them mutually exclusive.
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
        // Each checkbox listener forwards to a small handler that only re-applies panel
        // visibility, so ticking or unticking a filter shows or hides its inputs immediately.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlOS.setMinimumSize(new Dimension(700, 100));
        pnlOS.setPreferredSize(new Dimension(700, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOS.add(pnlProdutoFinal, gridBagConstraints);

        // The initial product frame goes in with default constraints, while the final one was
        // placed explicitly at gridx 0, gridy 1.
        pnlOS.add(pnlProdutoInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlOS, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarProduto, gridBagConstraints);

        // The name "listagem" is the value the print panel can pass back as the name argument of
        // print and isValidBeforePrint.
        printReportPanelListagem.setName("listagem"); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        // This is the only component with a nonzero weighty, so all spare vertical space goes to
        // row 19. The NORTH anchor keeps the print panel at the top of that space instead of
        // centring it.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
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
        // This checkbox keeps the default relative constraints, unlike every other row, which has
        // an explicit gridy.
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

        // When ticked, print sends CONVERTER_PROD_KG with this box's flag; the conversion itself
        // happens in the report, not here.
        chcConversao.setText("Converter produção para quilo para calculo indice refugo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcConversao, gridBagConstraints);

        chcImprimirGrafico.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(chcImprimirGrafico, gridBagConstraints);
    }

    /**
     * The four handlers ignore the event and re-read the checkbox, so a SELECTED or DESELECTED
     * event has the same effect: visibility matches the box's state after the change.
     */
    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) { 
        enableFiltrarOS();
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataFechamento();
    }


    /**
     * Builds the report parameters and exports. Each FILTRAR_* flag is sent next to its dates, and
     * the dates are sent whether or not their box is ticked, so they may be null. Product IDs come
     * from the code text field of each search frame, not from the selected entity. TIPO_REL is
     * cast to short, so the map holds a Short of 1 for Analitico or 0 for Sintetico.
     */
    @Override
    public void print(String name, int op) {
        try {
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
            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            h.put("ID_PRODUTO_INICIAL", pnlProdutoInicial.getTxtIdentificadorCodigo().getValue());
            h.put("ID_PRODUTO_FINAL", pnlProdutoFinal.getTxtIdentificadorCodigo().getValue());
            h.put("CONVERTER_PROD_KG", chcConversao.isSelectedFlag());
            h.put("IMPRIMIR_GRAFICOS", chcImprimirGrafico.isSelectedFlag());                              
            // FECHO carries whatever the report-closing sub-panel returns as its result.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("TIPO_REL", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);            
            // The map is raw, and the report reads each value by the exact key strings above, so
            // renaming a key here breaks that parameter.
            RelatorioService.exportSQL(this.getReport(), h,op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * Calls CoreReportUtil.instance with the logged-in company before getPathReports, so the base
     * directory is looked up after that call. The path then becomes
     * base/manufatura/linhaproducao/listagens/listagemeficienciaprodutos/LISTAGEM_EFICIENCIA_PRODUTOS.jasper,
     * joined with the platform's File.separator.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura").append(File.separator).append("linhaproducao").append(
            File.separator).append("listagens").append(File.separator).append(
                "listagemeficienciaprodutos").append(File.separator).append("LISTAGEM_EFICIENCIA_PRODUTOS.jasper").toString();
    }

    /**
     * Checks the filters in a fixed order (fechamento, previsão, emissão, product) and stops at
     * the first failure: it shows a message, moves focus to the offending field and returns false.
     * Unticked filters are not checked at all, and true is returned only when every ticked filter
     * passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarDAtaFechamento.isSelected()) {
            if (txtDataInicialFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Inicial Obrigatorio");
                txtDataInicialFechamento.requestFocus();
                return false;
            } else if (txtDataFinalFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Final Obrigatorio");
                txtDataFinalFechamento.requestFocus();
                return false;
            } else if (txtDataInicialFechamento.getDate().after(txtDataFinalFechamento.getDate())) {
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
            } else if (txtDataFinalPrevFechamento.getDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            } else if (txtDataInicialPrevFechamento.getDate().after(txtDataFinalPrevFechamento.getDate())) {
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
            } else if (txtDataFinalEmissao.getDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            } else if (txtDataInicialEmissao.getDate().after(txtDataFinalEmissao.getDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }
        // For products only presence is checked, through each frame's getValue, while print sends
        // the code text field values instead.
        if (chcFiltrarProduto.isSelected()){
            if (pnlProdutoInicial.getValue() == null){
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlProdutoInicial.requestFocus();
                return false;
            } else if (pnlProdutoFinal.getValue() == null){
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlProdutoFinal.requestFocus();
                return false;                
            }
        }
        return true;
    }

    /**
     * The four enable methods read one checkbox's selection and apply it as the visibility of one
     * panel. They are called both from the constructor and from the item listeners.
     */
    private void enableFiltrarDataEmissao(){
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    private void enableFiltrarDataPrevFechamento(){
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }
    private void enableFiltrarDataFechamento(){
        boolean b = chcFiltrarDAtaFechamento.isSelected();
        pnlDataFechamento.setVisible(b);
    }

    /**
     * Hides or shows the whole product container, while the checkbox's visibility control
     * separately handles the two search frames inside it.
     */
    private void enableFiltrarOS(){
        boolean b = chcFiltrarProduto.isSelected();
        pnlOS.setVisible(b);
    }


}
