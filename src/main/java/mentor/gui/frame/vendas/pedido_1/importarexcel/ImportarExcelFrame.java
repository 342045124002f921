/*
 * Builds one sales order (Pedido) and its items from the first sheet of a legacy .xls workbook,
 * read through Apache POI's HSSF classes, using a user-editable table that maps each field code
 * (tipo) to a 1-based sheet line and column. showDialog is the entry point: it fills the
 * payment-condition combo, restores saved mappings from a local XML file, and blocks on the modal
 * dialog. Clicking Importar checks that a file and a payment condition are chosen, then
 * importarPedido fills the order header, client, items and totals, and stores the result in the
 * pedido field. Header fields are read from the single cell of their mapping. Item fields are read
 * from each line starting at the product mapping's line, using only the mapping's column. The
 * mappings are written back to the XML file on dispose and again after the dialog closes, and
 * showDialog returns the order, or null when no import succeeded.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.model.ItemImpPedColumnModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.model.ItemImpPedTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ImportarExcelFrame extends JDialog implements ActionListener, AfterShow {

    private static Logger logger = Logger.getLogger(ImportarExcelFrame.class);
    /**
     * Relative path, so the mapping file is read and written in the process's working directory.
     */
    private final String FILE_NAME = "importa_pedido_excel.conf";
    /**
     * Assigned only after a successful import; showDialog reads it once the modal dialog has
     * closed, so it stays null if the user closes the window or the import fails.
     */
    private Pedido pedido;
    /**
     * Set by the file chooser and checked by isValidBefore and importarPedido; null until a file
     * is picked.
     */
    File file;
    private ContatoButton btnImportar;
    private ContatoButton btnPesquisarArquivo;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensExcel;
    private ContatoTextField txtArquivo;
    /**
     * A value of 0 or less makes setItensPedido derive the item count from the sheet's last row.
     */
    private ContatoIntegerTextField txtNrItensPedido;
    private ContatoTextField txtParcelas;

    /**
     * Creates new form ImportarExcelFrame
     */
    public ImportarExcelFrame() {
        // initComponents must run first, because initFields replaces the table model it creates,
        // registers the Importar listener and fills the mapping rows.
        initComponents();
        initFields();
    }

    /**
     * Builds the GridBagLayout form: payment condition and installments on top, the file and
     * mapping tabs, the item-count field and the Importar button; the Importar listener is
     * attached in initFields, not here.
     */
    private void initComponents() {

        btnImportar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensExcel = new ContatoTable();
        contatoLabel9 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrItensPedido = new ContatoIntegerTextField();

        getContentPane().setLayout(new GridBagLayout());

        btnImportar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnImportar.setText("Importar");
        btnImportar.setMinimumSize(new Dimension(97, 20));
        btnImportar.setPreferredSize(new Dimension(97, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnImportar, gridBagConstraints);

        contatoLabel7.setText("Condições Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Arquivo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 1, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtArquivo.setMinimumSize(new Dimension(350, 25));
        txtArquivo.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);

        contatoPanel1.add(contatoPanel6, new GridBagConstraints());

        contatoTabbedPane1.addTab("Arquivo", contatoPanel1);

        jScrollPane1.setMinimumSize(new Dimension(400, 300));

        // This four-column model is replaced by ItemImpPedTableModel in initFields before the
        // dialog is shown.
        tblItensExcel.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensExcel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Matches the readers below, which subtract 1 from the configured column, so column 1 is
        // POI cell index 0 (sheet column A).
        contatoLabel9.setText("OBS: A coluna A da planilha refere se a coluna 1, coluna B da planilha refere se a coluna 2, etc..");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Configurações", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Nr. Itens pedido(caso não informe, o sistema tentará encontrar automaticamente)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        // The default of 0 selects automatic detection of the item lines in setItensPedido.
        txtNrItensPedido.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(txtNrItensPedido, gridBagConstraints);

    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        btnPesquisarArquivoActionPerformed();
    }

    /**
     * Installs the mapping table model and columns, then preencherTabela adds the default rows;
     * loadInfo later overwrites their line and column from the saved file. The combo only gets its
     * DAO and ordering by nome here, and its items are loaded in afterShow.
     */
    private void initFields() {
        btnImportar.addActionListener(this);
        tblItensExcel.setModel(new ItemImpPedTableModel(null));
        tblItensExcel.setColumnModel(new ItemImpPedColumnModel());
        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        preencherTabela();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Importar button is handled, and the dialog stays open when validation fails.
        if (e.getSource().equals(btnImportar) && isValidBefore()) {
            // Any Throwable, including runtime errors from incomplete client data, is caught,
            // logged and shown, leaving pedido unchanged so the user can fix the mappings and
            // retry.
            try {
                pedido = importarPedido();
                // dispose is overridden to save the current mappings before closing.
                dispose();
            } catch (Throwable ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao importar o arquivo. Verifique as configurações informadas. \n" + ex.getMessage());
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }
    }

    /**
     * Returns false after showing a message on the first missing input, checking the file first
     * and then the payment condition.
     */
    private boolean isValidBefore() {
        if (file == null) {
            DialogsHelper.showInfo("Selecione um arquivo.");
            return false;
        } else if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma condição de pagamento.");
            return false;
        }
        return true;
    }

    /**
     * The order of steps matters: getPedido sets the company and nature of operation, the client
     * is set next, and only then can setItensPedido look up each item's fiscal model, which needs
     * both. Totals are computed before titles are created from them. Any lookup or missing-mapping
     * failure throws and aborts the whole import.
     */
    private Pedido importarPedido() throws IOException, ExceptionService, ExceptionGeracaoTitulos {
        if (file == null) {
            DialogsHelper.showInfo("Selecione um arquivo.");
            return null;
        }
        HSSFWorkbook workbook;
        // The workbook is fully loaded into memory, so the stream can be closed by
        // try-with-resources right after construction.
        try (FileInputStream fis = new FileInputStream(file)) {
            workbook = new HSSFWorkbook(fis);
        }
        // Only the first sheet is read; any other sheets are ignored.
        HSSFSheet sheet = workbook.getSheetAt(0);
        Pedido ped = getPedido(sheet);
        ped.setUnidadeFatCliente(getCliente(sheet));
        // The freight type is copied from the client's billing settings, so the client unit must
        // be set on the line above first.
        ped.setTipoFrete(ped.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());

        // The payment condition was already set in getPedido and is set again here from the same
        // combo selection.
        ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        setItensPedido(sheet, ped);

        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, StaticObjects.getOpcoesFaturamento());
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(ped, StaticObjects.getOpcaoFinanceira());

        ped.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());

        return ped;
    }

    /**
     * Default mappings, one per field code. The codes are the keys that getItemImportaPedidoExcel
     * searches for and that salvaInfo/loadInfo store, so renumbering one would disconnect it from
     * saved configuration files. List order only affects the display, since lookups go by code.
     */
    private void preencherTabela() {
        List l = new LinkedList();
        l.add(new ItemImportaPedidoExcel("Cliente/CNPJ", (short) 1));
        l.add(new ItemImportaPedidoExcel("Cliente/IE", (short) 2));
        l.add(new ItemImportaPedidoExcel("Transportador", (short) 4));
        l.add(new ItemImportaPedidoExcel("Produto", (short) 3));
        l.add(new ItemImportaPedidoExcel("Nr. Pedido Cliente", (short) 5));
        l.add(new ItemImportaPedidoExcel("Observação Pedido", (short) 6));
        l.add(new ItemImportaPedidoExcel("Representante", (short) 7));
        l.add(new ItemImportaPedidoExcel("Info adicional item nota", (short) 9));
        l.add(new ItemImportaPedidoExcel("Info adicional item", (short) 8));
        l.add(new ItemImportaPedidoExcel("Valor Total bruto item", (short) 10));
        l.add(new ItemImportaPedidoExcel("Valor Total item", (short) 11));
        l.add(new ItemImportaPedidoExcel("Vlr Seguro item", (short) 12));
        l.add(new ItemImportaPedidoExcel("Vlr Unitario item", (short) 13));
        l.add(new ItemImportaPedidoExcel("Vlr Frete item", (short) 14));
        l.add(new ItemImportaPedidoExcel("Vlr. Desp. Acessorias Item", (short) 15));
        l.add(new ItemImportaPedidoExcel("Quantidade Item", (short) 17));
        l.add(new ItemImportaPedidoExcel("Data Emissao", (short) 18));
        l.add(new ItemImportaPedidoExcel("Data Prev. Saida", (short) 19));
        l.add(new ItemImportaPedidoExcel("Nr. item Pedido", (short) 16));
        l.add(new ItemImportaPedidoExcel("Vlr. Desconto item Pedido", (short) 20));
        tblItensExcel.addRows(l, false);
    }

    /**
     * Builds the order header: dates, customer order number, notes, representative and transporter
     * come from the fixed cell of their mapping, while the other settings come from the billing
     * and financial options in StaticObjects, and every percentage starts at zero.
     */
    private Pedido getPedido(HSSFSheet sheet) throws ExceptionService {
        Pedido ped = new Pedido();
        ped.setAgenteLoja(null);
        ped.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        ped.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());

        ped.setCondPagMut(txtParcelas.getText());
        ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        ped.setDataCadastro(new Date());
        // Dates are read with getDateCellValue, so these cells must hold Excel dates; field code
        // 19 feeds both the billing forecast and the shipping forecast.
        ped.setDataEmissao(getCampoExcelData((short) 18, sheet));
        ped.setDataPrevisaoFat(getCampoExcelData((short) 19, sheet));
        ped.setDataPrevisaoSaida(getCampoExcelData((short) 19, sheet));

        ped.setDestacarDesconto(StaticObjects.getOpcoesFaturamento().getDestacarDesconto());
        ped.setDestacarDespAcessoria(StaticObjects.getOpcoesFaturamento().getDestacarDespAcessoria());
        ped.setDestacarFrete(StaticObjects.getOpcoesFaturamento().getDestacarFrete());
        ped.setDestacarSeguro(StaticObjects.getOpcoesFaturamento().getDestacarSeguro());
        ped.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        ped.setNrPedidoCliente(getCampoExcelTexto((short) 5, sheet));
        ped.setNrSequencialPedido(1);
        ped.setObservacao(getCampoExcelTexto((short) 6, sheet));
        ped.setPercBonusRep((double) 0);
        ped.setPercComissao((double) 0);
        ped.setPercDescFinanceiro((double) 0);
        ped.setPercDesconto((double) 0);
        ped.setPercDescontoInf((double) 0);
        ped.setPercDespAcessoria((double) 0);
        ped.setPercDespAcessoriaInf((double) 0);
        ped.setPercFrete((double) 0);
        ped.setPercFreteInf((double) 0);
        ped.setPercSeguro((double) 0);
        ped.setPercSeguroInf((double) 0);
        ped.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());

        // Representative (code 7) and transporter (code 4) are looked up by the text in their
        // cells as a CNPJ; an absent row or cell passes null to the lookup.
        ped.setRepresentante(getRepresentante(getCampoExcelTexto((short) 7, sheet)));
        ped.setTransportador(getTransportador(getCampoExcelTexto((short) 4, sheet)));

        ped.setReservarEstoque(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed());
        ped.setTipoDataTitulo((short) 1);
        ped.setTipoDesconto((short) 1);
        ped.setTipoDespAcessInf((short) 1);
        ped.setTipoFreteInf((short) 1);
        ped.setTipoSeguroInf((short) 1);
        ped.setTipoDesconto((short) 1);
        ped.setUsuario(StaticObjects.getUsuario());
        ped.setEmpresa(StaticObjects.getLogedEmpresa());

        return ped;
    }

    private void setItensPedido(HSSFSheet sheet, Pedido ped) throws ExceptionService {
        ItemImportaPedidoExcel itemProd = getItemImportaPedidoExcel((short) 3);
        int seq = 1;
        int currentLine = itemProd.getLinha();
        int maxLine;
        if (txtNrItensPedido.getInteger() > 0) {
            maxLine = txtNrItensPedido.getInteger() + currentLine;
        } else {
            // getLastRowNum is zero-based while the configured lines start at 1
            maxLine = sheet.getLastRowNum() + 2;
        }
        for (; currentLine < maxLine; currentLine++) {
            ItemPedido item = new ItemPedido();
            item.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
            item.setFatorConversao((double) 1);
            // The product must be set first, because the grades, fiscal model and unit of measure
            // below are all derived from it.
            item.setProduto(getProduto(sheet, currentLine));
            // Field code 9 fills infoAdicionalItem and code 8 fills infoAdicionalItemAux.
            item.setInfoAdicionalItem(getCampoExcelTexto(currentLine, getItemImportaPedidoExcel((short) 9).getColuna(), sheet));
            item.setInfoAdicionalItemAux(getCampoExcelTexto(currentLine, getItemImportaPedidoExcel((short) 8).getColuna(), sheet));

            item.setDescontoItem((short) 1);
            item.setDespAcessItem((short) 1);
            item.setFreteItem((short) 1);
            item.setTipoCondicao((short) 0);
            // Grades are built before getQuantidadeTotal, which sums their quantities.
            item.setGradeItemPedido(getGrades(currentLine, sheet, item));
            item.setItemPedidoFiscal(null);
            // Uses the client unit and company already set on the order; may return null if no
            // fiscal model matches.
            item.setModeloFiscal(getModeloFiscal(ped, item));
            ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short) 16);
            // A missing cell gives item number 0 instead of null.
            item.setNrItemPedido(getCampoExcelLong(currentLine, it.getColuna(), sheet));
            item.setNrSequencial(seq);
            item.setPedido(ped);
            item.setPercBonusRep((double) 0);
            item.setPercComissao((double) 0);
            item.setPercDesconto((double) 0);
            item.setPercDespesaAcessoria((double) 0);
            item.setPercFrete((double) 0);
            item.setPercSeguro((double) 0);
            item.setQuantidadeTotal(getQuantidadeTotal(item));
            item.setSeguroItem((short) 1);
            item.setTipoDesconto((short) 1);
            item.setTipoDespAcessoria((short) 1);
            item.setTipoFrete((short) 1);
            item.setTipoSeguro((short) 1);
            item.setUnidadeMedida(item.getProduto().getUnidadeMedida());

            it = getItemImportaPedidoExcel((short) 20);
            // Empty rows or cells leave these monetary values as null rather than zero.
            item.setValorDesconto(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 15);
            item.setValorDespesaAcessoria(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 14);
            item.setValorFrete(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 13);
            item.setValorUnitario(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 12);
            item.setValorSeguro(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 11);
            item.setValorTotal(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            it = getItemImportaPedidoExcel((short) 10);
            item.setValorTotalBruto(getCampoExcelDouble(currentLine, it.getColuna(), sheet));

            // Minimum, maximum and suggested prices are all set to the imported unit price, so the
            // item sits exactly at its only allowed price.
            item.setValorMinimo(item.getValorUnitario());
            item.setValorMaximo(item.getValorUnitario());
            item.setValorSugerido(item.getValorUnitario());
            item.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
            item.setValorTotalComImpostos(0.0);

            // seq numbers items 1, 2, 3 in sheet order, independent of the item number read from
            // the sheet.
            ped.getItemPedido().add(item);
            seq++;
        }
    }

    private String getCampoExcelTexto(short tipo, HSSFSheet sheet) throws ExceptionService {
        ItemImportaPedidoExcel item = getItemImportaPedidoExcel(tipo);
        HSSFRow row = sheet.getRow(item.getLinha() - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(item.getColuna() - 1);
        if (cell == null) {
            return null;
        }
        return cell.getStringCellValue();
    }

    /**
     * Item variant: the line comes from the loop and only the column from the mapping; the same
     * 1-based to 0-based shift and null results apply.
     */
    private String getCampoExcelTexto(int line, int column, HSSFSheet sheet) throws ExceptionService {
        HSSFRow row = sheet.getRow(line - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(column - 1);
        if (cell == null) {
            return null;
        }
        return cell.getStringCellValue();
    }

    /**
     * Numeric counterpart of the item reader; POI's getNumericCellValue throws on text cells, so
     * value columns must hold numbers.
     */
    private Double getCampoExcelDouble(int line, int column, HSSFSheet sheet) throws ExceptionService {
        HSSFRow row = sheet.getRow(line - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(column - 1);
        if (cell == null) {
            return null;
        }
        return cell.getNumericCellValue();
    }

    /**
     * Returns 0 for a missing row or cell, and longValue drops the fraction, so 3.9 becomes 3.
     */
    private Long getCampoExcelLong(int line, int colunm, HSSFSheet sheet) throws ExceptionService {
        Double dlr = getCampoExcelDouble(line, colunm, sheet);
        if (dlr == null) {
            return 0l;
        }
        return dlr.longValue();
    }

    /**
     * Linear search over the table rows, returning the first row with the code; if no row has it,
     * ExceptionService names the code, which aborts the import.
     */
    private ItemImportaPedidoExcel getItemImportaPedidoExcel(short tipo) throws ExceptionService {
        for (Object o : tblItensExcel.getObjects()) {
            ItemImportaPedidoExcel item = (ItemImportaPedidoExcel) o;
            if (item.getTipo() == tipo) {
                return item;
            }
        }
        throw new ExceptionService("Campo com tipo " + tipo + " não informado.");
    }

    /**
     * The CNPJ (code 1) and state registration (code 2) are read as text from their header cells
     * and sent together to the client service. An unknown pair throws, with both values in the
     * message.
     */
    private UnidadeFatCliente getCliente(HSSFSheet sheet) throws ExceptionService {
        String cnpj = getCampoExcelTexto((short) 1, sheet);
        String ie = getCampoExcelTexto((short) 2, sheet);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cnpj", cnpj);
        cq.setAttribute("ie", ie);
        UnidadeFatCliente un = (UnidadeFatCliente) CoreServiceFactory.getServiceCliente().execute(cq, "findUnidadeFatClienteCNPJIE");

        if (un == null) {
            throw new ExceptionService("Unidade de faturamento do cliente não encontrada " + cnpj + " IE: " + ie);
        }
        return un;
    }

    /**
     * The text in the product column is matched against the product's auxiliary code as a unique
     * result; an unknown or empty code throws, which stops the whole import.
     */
    private Produto getProduto(HSSFSheet sheet, int currentLine) throws ExceptionService {
        ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short) 3);
        String codAux = getCampoExcelTexto(currentLine, it.getColuna(), sheet);
        Produto p = (Produto) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOProduto(),
                "codigoAuxiliar", codAux, 0);
        if (p == null) {
            throw new ExceptionService("Produto com o código auxiliar não encontrado: " + codAux);
        }
        return p;
    }

    /**
     * Every grade of the product gets the same quantity from the code 17 column. Example: a
     * product with 3 grades and a quantity of 10 gives three grades of 10 each, which
     * getQuantidadeTotal sums to 30. A product without grades becomes an ExceptionService carrying
     * the product name.
     */
    private List<GradeItemPedido> getGrades(int line, HSSFSheet sheet, ItemPedido item) throws ExceptionService {
        try {
            ItemImportaPedidoExcel it = getItemImportaPedidoExcel((short) 17);
            Double qtd = getCampoExcelDouble(line, it.getColuna(), sheet);
            List<GradeItemPedido> grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(item.getProduto(), new ArrayList(), false);
            for (GradeItemPedido gr : grades) {
                gr.setQuantidade(qtd);
            }
            return grades;
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Produto sem grades: " + item.getProduto().getNome());
        }
    }

    /**
     * Sum of the grade quantities; it expects each grade to have a quantity, since getQuantidade
     * is unboxed into a double.
     */
    private Double getQuantidadeTotal(ItemPedido item) {
        double qtdTotal = 0;
        for (GradeItemPedido gr : item.getGradeItemPedido()) {
            qtdTotal += gr.getQuantidade();
        }
        return qtdTotal;
    }

    /**
     * Searches by the order's nature of operation, the product, the client's state, CNPJ, state
     * registration, person category and Suframa flag, and the company. When nothing matches, the
     * error is logged and null is returned, so the item is imported without a fiscal model instead
     * of failing.
     */
    private ModeloFiscal getModeloFiscal(Pedido ped, ItemPedido item) throws ExceptionService {
        UnidadeFatCliente cliente = ped.getUnidadeFatCliente();
        try {
            return CoreUtilityFactory.getUtilityModeloFiscal()
                    .procurarPrimeiroModeloFiscal(ped.getNaturezaOperacao(), item.getProduto(),
                            cliente.getEndereco().getCidade().getUf(),
                            cliente.getCliente().getPessoa().getComplemento().getCnpj(),
                            cliente.getCliente().getPessoa().getComplemento().getInscEst(),
                            cliente.getCliente().getFaturamento().getCategoriaPessoa(),
                            cliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                            ped.getEmpresa());
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * Call order: afterShow fills the combo, loadInfo overrides the default mappings set in the
     * constructor, and setVisible blocks until the modal dialog closes. The mappings are then
     * saved again, and pedido is returned, which is null when no import succeeded.
     */
    public static Pedido showDialog() throws FrameDependenceException {
        ImportarExcelFrame importar = new ImportarExcelFrame();
        importar.afterShow();
        importar.setModal(true);
        importar.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        importar.setLocationRelativeTo(null);
        importar.loadInfo();
        importar.setVisible(true);
        importar.salvaInfo();
        return importar.pedido;
    }

    /**
     * Same cell addressing as the header text reader, but the value is read as a date.
     */
    private Date getCampoExcelData(short tipo, HSSFSheet sheet) throws ExceptionService {
        ItemImportaPedidoExcel item = getItemImportaPedidoExcel(tipo);
        HSSFRow row = sheet.getRow(item.getLinha() - 1);
        if (row == null) {
            return null;
        }
        HSSFCell cell = row.getCell(item.getColuna() - 1);
        if (cell == null) {
            return null;
        }
        return cell.getDateCellValue();
    }

    /**
     * Writes a root element with one item element per mapping, holding its code, line and column,
     * and replaces the whole file each time. An I/O error is logged and reported, but does not
     * stop the dialog from closing.
     */
    private void salvaInfo() {

        try {
            File f = new File(FILE_NAME);
            Element e = new Element("mentor_export");
            Element aux;
            for (Object o : tblItensExcel.getObjects()) {
                ItemImportaPedidoExcel e1 = (ItemImportaPedidoExcel) o;
                aux = new Element("item");
                aux.setAttribute("tipo", String.valueOf(e1.getTipo()));
                aux.setAttribute("linha", String.valueOf(e1.getLinha()));
                aux.setAttribute("coluna", String.valueOf(e1.getColuna()));
                e.addContent(aux);
            }
            Document doc = new Document(e);
            XMLOutputter x = new XMLOutputter();
            try (FileOutputStream fos = new FileOutputStream(f)) {
                x.output(doc, fos);
            }
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }
    }

    @Override
    public void dispose() {
        // The mappings are saved before the window is released, so they persist on every close
        // path that reaches dispose.
        salvaInfo();
        super.dispose();
    }

    /**
     * For each saved item, the line and column of the table row with the same code are
     * overwritten. Codes not present in the table are ignored, and table rows missing from the
     * file keep their defaults. A missing file leaves all defaults, and parse or I/O errors are
     * only logged.
     */
    private void loadInfo() {
        try {
            File f = new File(FILE_NAME);
            if (f.exists()) {
                SAXBuilder sb = new SAXBuilder();
                // Xerces feature that makes the parser reject any document containing a DOCTYPE
                // declaration.
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblItensExcel.getObjects()) {
                        ItemImportaPedidoExcel ex = (ItemImportaPedidoExcel) o;
                        String attTipo = el.getAttributeValue("tipo");
                        // Attributes are parsed with Short.valueOf and Integer.valueOf; a
                        // non-numeric value throws NumberFormatException, which the catch below
                        // does not cover.
                        if (ex.getTipo() == Short.valueOf(attTipo).shortValue()) {
                            ex.setColuna(Integer.valueOf(el.getAttributeValue("coluna")));
                            ex.setLinha(Integer.valueOf(el.getAttributeValue("linha")));
                        }
                    }
                }
                // The row objects were changed in place, so a repaint is needed to show the new
                // line and column values.
                tblItensExcel.repaint();
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex);
        }
    }

    /**
     * Looks up the representative through the service, using the text of the code 7 cell as the
     * CNPJ.
     */
    private Representante getRepresentante(String cnpjRep) throws ExceptionService {
        return (Representante) ServiceFactory.getRepresentanteService().execute(
                CoreRequestContext.newInstance().setAttribute("cnpj", cnpjRep), "findRepresentantePorCNPJ");

    }

    /**
     * Looks up the transporter through the service, using the text of the code 4 cell as the CNPJ.
     */
    private Transportador getTransportador(String cnpj) throws ExceptionService {
        return (Transportador) ServiceFactory.getTransportadorService().execute(
                CoreRequestContext.newInstance().setAttribute("cnpj", cnpj), "findTransportadorPorCnpj");
    }

    /**
     * Stores the chooser's result in file, which isValidBefore checks, and shows the absolute path
     * only when a file was returned.
     */
    private void btnPesquisarArquivoActionPerformed() {
        file = ContatoFileChooserUtilities.getFileToLoad();
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }
}
