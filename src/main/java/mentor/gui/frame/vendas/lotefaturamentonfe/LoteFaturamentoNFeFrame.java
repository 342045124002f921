/*
 * Maintenance screen for an NF-e billing batch, showing a batch loaded by search or built from
 * notes passed to exibirNotas. Saving turns the screen into a new batch object, stores it if new,
 * hands it to the billing service and queues sending when the result is not marked as sent. Status
 * and sent flag carry over from the previous currentObject, the reason from its read-only text
 * area. Menu options act only on a stored batch and dispatch by id to send, query, retransmit or
 * emit boletos, and deletion always fails.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.model.NotaColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.LoteFaturamentoService;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Billing batch of own notes (NF-e): the notes handed over by the note screens, saved as one batch
 * and sent to the authority in the background, with the status and reason it returns. From here
 * the batch is sent again, queried, retransmitted, its DANFEs printed, its XML exported and the
 * boletos of its notes emitted.
 */
public class LoteFaturamentoNFeFrame extends BasePanel implements OptionMenuClass {

    /**
     * Sent flag, status and reason mirror the authority's answer and are made read-only in
     * initProperties.
     */
    private ContatoCheckBox chkEnviadoReceita;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblNotas;
    private ContatoLabel lblStatusLote;
    private ContatoPanel pnlCabecalho;
    /**
     * Holds the batch's notes; its rows are the source of the note list in screenToCurrentObject.
     */
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataEmissao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoShortTextField txtStatusLote;

    public LoteFaturamentoNFeFrame() {
        // Components must exist before initProperties sets their models and read-only states,
        // hence this order.
        initComponents();
        initProperties();
    }

    private void initProperties() {
        // The table starts from an empty NotaTableModel with NotaColumnModel as its view; rows
        // come only through addRows.
        tblNotas.setModel(new NotaTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotaColumnModel());
        tblNotas.setReadOnly();
        // Status, sent flag and reason come from the authority's answer, so the user cannot change
        // them here.
        txtStatusLote.setReadOnly();
        chkEnviadoReceita.setReadOnly();
        txtMotivo.setReadOnly();
        // Also turns off editing of the text area itself, besides its read-only state.
        txtMotivo.setEditable(false);
    }

    private void initComponents() {
        pnlCabecalho = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblStatusLote = new ContatoLabel();
        txtStatusLote = new ContatoShortTextField();
        chkEnviadoReceita = new ContatoCheckBox();
        lblMotivo = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        lblNotas = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());
        // Two grids: the header panel puts labels on row 0 and their fields on row 1, four columns
        // wide, and this panel holds the header, the reason and the notes table in rows 0 to 4.
        pnlCabecalho.setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // Left at the default relative position, this first label lands in row 0, column 0 of the
        // header.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Emissão do Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataEmissao, gridBagConstraints);

        lblStatusLote.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblStatusLote, gridBagConstraints);

        txtStatusLote.setToolTipText("Status retornado pela Receita");
        txtStatusLote.setMinimumSize(new Dimension(60, 18));
        txtStatusLote.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtStatusLote, gridBagConstraints);

        chkEnviadoReceita.setText("Enviado à Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The check box has no label above it and takes all spare width, which keeps the other
        // header fields packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(chkEnviadoReceita, gridBagConstraints);

        // The default position puts the header in row 0 of the outer grid, stretched horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlCabecalho, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the reason area at 500 by 60 pixels, so long text
        // wraps and scrolls inside it rather than growing the layout.
        jScrollPane1.setMinimumSize(new Dimension(500, 60));
        jScrollPane1.setPreferredSize(new Dimension(500, 60));
        txtMotivo.setColumns(20);
        txtMotivo.setRows(3);
        txtMotivo.setLineWrap(true);
        txtMotivo.setToolTipText("Motivo retornado pela Receita");
        jScrollPane1.setViewportView(txtMotivo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblNotas.setText("Notas Fiscais do Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNotas, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 250));
        jScrollPane2.setPreferredSize(new Dimension(700, 250));
        jScrollPane2.setViewportView(tblNotas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the notes table fills both ways and carries weight on both axes, so it takes all
        // the space the panel gains when resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        // With no current batch nothing is written, so the previous contents stay on screen.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtStatusLote.setShort(vo.getStatusLote());
            chkEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            txtMotivo.setText(vo.getMotivo());
            // The notes of the batch become the table rows, which screenToCurrentObject later
            // reads back.
            tblNotas.addRows(vo.getNotasFiscais(), false);
        }
    }

    /**
     * The notes of the batch, their client and their order are loaded one level each, as the
     * table and the print panels read them.
     */
    @Override
    public void initializeObject(Object o) {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) o;
        initializeObject(getDAO(), vo, 1);
        // A batch without a note list is loaded only at its own level.
        if (vo.getNotasFiscais() != null) {
            for (NotaFiscalPropria nf : vo.getNotasFiscais()) {
                initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), nf, 1);
            }
        }
    }

    /**
     * The batch keeps what the authority wrote on it (sent flag, status, reason) and takes its NF-e
     * version and emission period from its first note. Each note points back at the batch, which
     * is the side that stores the link.
     */
    @Override
    public void screenToCurrentObject() {
        LoteFaturamentoNFe old = (LoteFaturamentoNFe) currentObject;
        // A fresh object is built on every call; only the fields set below reach it, the previous
        // batch lending just its status and sent flag.
        LoteFaturamentoNFe vo = new LoteFaturamentoNFe();
        // An identifier read back as null marks a batch not yet stored; confirmAction saves such a
        // batch first.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setStatusLote(old != null ? old.getStatusLote() : null);
        // Example: with no previous batch, or one whose flag is null, the new batch gets 0, not
        // sent; a previous flag of 1 is kept as 1.
        vo.setEnviadoReceita(old != null && old.getEnviadoReceita() != null ? old.getEnviadoReceita() : (short) 0);
        vo.setMotivo(txtMotivo.getText());
        // The table's rows are copied into a new list, so the batch's list is a separate list from
        // the table's.
        List<NotaFiscalPropria> notas = new ArrayList<NotaFiscalPropria>(tblNotas.getObjects());
        for (NotaFiscalPropria nf : notas) {
            nf.setLoteFaturamentoNFe(vo);
        }
        vo.setNotasFiscais(notas);
        // An empty list leaves version and period unset, and isValidBeforeSave then rejects the
        // batch anyway; otherwise the first note decides version and period for all.
        if (!notas.isEmpty()) {
            vo.setVersaoNFe(notas.get(0).getVersaoNfe());
            vo.setPeriodoEmissaoNfe(notas.get(0).getPeriodoEmissaoNFe());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFaturamentoNfeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, whose note list is never null, so
        // isEmpty cannot throw here.
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a data de emissão do lote.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // The screen cannot add notes itself; they come from exibirNotas or a loaded batch, hence
        // the message.
        if (vo.getNotasFiscais().isEmpty()) {
            DialogsHelper.showError("O lote não possui notas fiscais. Emita as notas a partir da tela de notas fiscais.");
            return false;
        }
        return true;
    }

    /**
     * A new batch is stored first, since the billing service updates a stored batch (its orders
     * and the accounting of its notes). A batch not yet sent is then queued for sending, which
     * refreshes this screen when the authority answers.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        if (vo.getIdentificador() == null) {
            // The saved instance replaces vo, so the service receives the stored batch.
            vo = (LoteFaturamentoNFe) Service.simpleSave(getDAO(), vo);
        }
        CoreRequestContext r = new CoreRequestContext();
        // The batch goes to the service under the attribute name "lote".
        r.setAttribute("lote", vo);
        vo = (LoteFaturamentoNFe) ServiceFactory.getLoteFaturamentoService().execute(r, LoteFaturamentoService.SALVAR_LOTE_FAT_NFE);
        // The service's result becomes the screen's batch before sending, so the send and later
        // refreshes work on it.
        currentObject = vo;
        // Example: a flag of null or 0 triggers sending; 1 means already sent, and the batch is
        // only saved.
        if (vo.getEnviadoReceita() == null || vo.getEnviadoReceita() != 1) {
            FaturamentoNFeUtilities.enviarLote(vo, this);
        }
    }

    /**
     * A batch's notes go with it, so it is never deleted here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Shows the notes handed over by a note screen on a new batch issued today.
     */
    public void exibirNotas(List notas) {
        // A new batch is dated today and its reason text says it was not sent; status and sent
        // flag stay as screenToCurrentObject derives them, null and 0 when no batch was loaded.
        txtDataEmissao.setDate(new Date());
        txtMotivo.setText("Lote não enviado a receita");
        tblNotas.addRows(notas, false);
    }

    /**
     * DANFE and XML export of the batch's notes; both panels read the batch on this screen.
     */
    @Override
    public void print() throws ExceptionService {
        // Without a batch on screen the panels would have nothing to read, so the user is told to
        // search first.
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, pesquise um lote.");
            return;
        }
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        // Each panel is put into the shared report frame instance under the name given here.
        r.putPanel("Danfe", new ImpressaoDanfeFrame());
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame());
        r.setVisible(true);
    }

    @Override
    public List getOptions() {
        // The ids set here are the ones processOption matches, 1 to 4 in menu order.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Consultar Status do Lote"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Retransmitir Lote"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Emitir Boletos"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) currentObject;
        // Every option needs a stored batch: one only filled by exibirNotas and not yet saved has
        // no identifier and is refused.
        if (lote == null || lote.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um lote.");
            return;
        }
        if (option.getIdOption() == 1) {
            // Sends regardless of the sent flag, unlike confirmAction, which sends only unsent
            // batches.
            FaturamentoNFeUtilities.enviarLote(lote, this);
        } else if (option.getIdOption() == 2) {
            // The status query runs as a registered runnable on the main frame's body panel, with
            // the LOCK_SCREEN state.
            ConsultLotesFatRunnable c = new ConsultLotesFatRunnable(lote);
            c.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            c.setStateScreen(ConsultLotesFatRunnable.LOCK_SCREEN);
            registerStartMentorRunnable(c);
        } else if (option.getIdOption() == 3) {
            FaturamentoNFeUtilities.retransmitirLote(lote, this);
        } else if (option.getIdOption() == 4) {
            // Boletos are emitted for the batch's notes as loaded; an id outside 1 to 4 falls
            // through all branches and does nothing.
            EmitirBoletoNotaPropriaFrame.showDialog(lote.getNotasFiscais());
        }
    }
}
