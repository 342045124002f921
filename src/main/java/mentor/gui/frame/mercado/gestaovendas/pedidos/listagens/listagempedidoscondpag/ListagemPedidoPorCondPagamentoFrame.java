/*
 * Swing panel that collects a date range and a choice of which order date to filter on, then has
 * the order service build a Jasper report and exports it. The embedded PrintReportPanel calls back
 * into this class as its PrintReportListener, through isValidBeforePrint and print. When print
 * runs, it fills a CoreRequestContext with default report parameters, both dates, a numeric
 * date-type code, the closing text, the logged company and the selected menu node. It then runs
 * the service operation "listagemPedidosPorCondicoesPagamento" and passes the resulting
 * JasperPrint to RelatorioService.export with the output option it received.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemPedidoPorCondPagamentoFrame extends JPanel implements PrintReportListener {

    Representante representanteInicial = null;
    Representante representanteFinal = null;
    Cliente clienteInicial = null;
    Cliente clienteFinal = null;
    SituacaoPedidos situacaoInicial = null;
    SituacaoPedidos situacaoFinal = null;
    /**
     * Records service failures from print before the user sees the generic error dialog.
     */
    private static final Logger logger = Logger.getLogger(ListagemPedidoPorCondPagamentoFrame.class);
    /**
     * Supplies the value sent to the report under the FECHO key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlSelecaoDatas;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemPedidoPorCondPagamentoFrame() {
        // Must run first, because the following lines dereference printReportPanel1 and
        // rdbDataEmissao, which are only created here and would otherwise be null.
        initComponents();
        
        putClientProperty("ACCESS", -10);
        // Registers this panel so the print panel can call back into isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        initFields();
    }

    private void initFields() {
        // Preselects a radio button so the group always starts with one choice made. In print, the
        // final else branch therefore stands for the forecast-billing option rather than for
        // "nothing chosen".
        rdbDataEmissao.setSelected(true);
    }

    /**
     * Builds the widget tree. Inside contatoPanel1, the date-type selector sits at row 1, the date
     * fields at row 3, the closing text at row 10 and the print panel at row 11. GridBagLayout
     * gives empty rows no height, so the gaps between those row numbers take no space.
     */
    private void initComponents() {
        contatoButtonGroup3 = new ContatoButtonGroup();
        this.contatoPanel1 = new ContatoPanel();
        this.jPanel2 = new ContatoPanel();
        this.lblCodInicial = new ContatoLabel();
        this.lblCodFinal = new ContatoLabel();
        this.txtDataFinal = new ContatoDateTextField();
        this.txtDataInicial = new ContatoDateTextField();
        this.pnlSelecaoDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        this.jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        this.jPanel2.setMinimumSize(new Dimension(400, 55));
        this.jPanel2.setPreferredSize(new Dimension(400, 55));
        this.lblCodInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The labels use default gridy 0, so they sit above the date fields placed at gridy 1 in
        // the same columns.
        this.jPanel2.add(this.lblCodInicial, gridBagConstraints);

        this.lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        this.jPanel2.add(this.lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.jPanel2.add(this.txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.jPanel2.add(this.txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        this.contatoPanel1.add(this.jPanel2, gridBagConstraints);

        this.pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Seleção de Datas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        this.pnlSelecaoDatas.setMaximumSize(new Dimension(150, 55));
        this.pnlSelecaoDatas.setMinimumSize(new Dimension(400, 55));
        this.pnlSelecaoDatas.setPreferredSize(new Dimension(400, 55));

        // Adding all three radios to one group makes them mutually exclusive, which the if/else
        // chain in print relies on.
        this.contatoButtonGroup3.add(this.rdbDataEmissao);
        this.rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlSelecaoDatas.add(this.rdbDataEmissao, gridBagConstraints);

        this.contatoButtonGroup3.add(this.rdbDataPrevSaida);
        this.rdbDataPrevSaida.setText("Data Prev. Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlSelecaoDatas.add(this.rdbDataPrevSaida, gridBagConstraints);

        this.contatoButtonGroup3.add(this.rdbDataPrevFaturamento);
        this.rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlSelecaoDatas.add(this.rdbDataPrevFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        this.contatoPanel1.add(this.pnlSelecaoDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        this.contatoPanel1.add(this.completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // This weight is much larger than any other row's, so this row absorbs nearly all extra
        // vertical space and the controls above stay packed at the top.
        gridBagConstraints.weighty = 10.0;
        this.contatoPanel1.add(this.printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // With both weights at 1, the cell fills the whole panel. PAGE_START then pins the
        // unstretched content to the top centre.
        add(this.contatoPanel1, gridBagConstraints);
    }
    
    @Override
    public void print(String name, int op) {
        CoreRequestContext r = new CoreRequestContext();
        // Default report parameters are loaded before the filter-specific attributes below are
        // set.
        r.addAll(RelatorioService.getDefaultParams(null));
        r.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
        r.setAttribute("DATA_FINAL", txtDataFinal.getDate());
        
        // Converts the selected radio button into a short code: emission date gives 0, forecast
        // departure gives 1, and forecast billing gives 2. For example, selecting "Data Prev.
        // Saída" sends TIPO_DATA = 1.
        if (rdbDataEmissao.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 0);
        } else if (rdbDataPrevSaida.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 1);
        } else {
            r.setAttribute("TIPO_DATA", (short) 2);
        }
                
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());

        try {
            // The result is cast directly to JasperPrint, so this operation is expected to return
            // a filled report object.
            JasperPrint jp = (JasperPrint) ServiceFactory.getServicePedido().
                    execute(r, "listagemPedidosPorCondicoesPagamento");
            // op is passed through unchanged from the caller and decides how RelatorioService
            // exports the report.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order, and the first failure shows a message, moves focus to the
        // offending field and returns false. Later checks can therefore assume both dates are
        // non-null.
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, a start and end on the same day
        // form a valid single-day range, while an end one day before the start is rejected.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
