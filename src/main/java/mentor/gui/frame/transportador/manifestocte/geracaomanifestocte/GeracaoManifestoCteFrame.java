/*
 * A screen with two tables of generated lots. The upper table holds billing lots, each wrapping
 * one manifest picked in the finder. The lower table holds event lots, each wrapping one closing
 * event for a picked manifest. The closing date, UF and city fields are read only when the user
 * confirms, and are then stamped on every closing event at once, so all closings in one run share
 * them. Choosing a UF reloads the city combo through the address service. The record hooks and
 * getDAO are empty or null, so confirmAction does all the saving through its own DAOs and then
 * empties both tables.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.evento.SendLotesEventosManifestoCteRunnable;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoEncerramentoManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoEncerramentoManifestoCteTableModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model.GeracaoManifestoCteTableModel;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.EditManifestoCTeFrameDialog;
import mentor.service.Service;
import mentor.utilities.faturamentomanifestocte.FaturamentoManifestoCteUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * The generation of the MDF-e's lots and closings, as the billing of notes generates theirs: each
 * manifest chosen goes in a lot of its own, to be edited in the lot's manifest editor, and each
 * authorised manifest chosen to close gets its closing event, on the date, state and town of
 * closing given, in a lot of events of its own. Save keeps them and sends them to the authority;
 * the tasks show the results. The screen keeps no record of its own.
 */
public class GeracaoManifestoCteFrame extends BasePanel implements ItemListener {

    private static final Logger logger = Logger.getLogger(GeracaoManifestoCteFrame.class);
    /**
     * Each row is a LoteFaturamentoManifestoCte created with exactly one manifest at index 0;
     * editarManifestos and confirmAction read and replace only that index.
     */
    private final ContatoTable tblManifestos = new ContatoTable();
    /**
     * Read only in confirmAction; newAction fills it with the current date and time.
     */
    private final ContatoDateTextField txtDataEncerramento = new ContatoDateTextField();
    /**
     * Loaded in afterShow from the UF DAO with no selection; this frame is its item listener, and
     * it refills the city combo on each selection.
     */
    private final ContatoComboBox cmbUfEncerramento = new ContatoComboBox();
    /**
     * Its model is replaced on every UF selection, so a city chosen before the UF changes is
     * dropped.
     */
    private final ContatoComboBox cmbCidadeEncerramento = new ContatoComboBox();
    /**
     * Each row is a LoteEventoManifestoCte holding one closing event, whose date, UF and city stay
     * empty until confirmAction sets them.
     */
    private final ContatoTable tblEncerramentos = new ContatoTable();
    /**
     * Next layout row for adicionar; each call uses it and advances it, so the order of the calls
     * in the constructor is the top-to-bottom order on screen.
     */
    private int linha;

    public GeracaoManifestoCteFrame() {
        setLayout(new GridBagLayout());
        tblManifestos.setModel(new GeracaoManifestoCteTableModel(new ArrayList()));
        tblManifestos.setColumnModel(new GeracaoManifestoCteColumnModel());
        tblEncerramentos.setModel(new GeracaoEncerramentoManifestoCteTableModel(new ArrayList()));
        tblEncerramentos.setColumnModel(new GeracaoEncerramentoManifestoCteColumnModel());
        // The listener is attached here, before afterShow installs the UF model, so every later UF
        // selection reaches itemStateChanged.
        cmbUfEncerramento.addItemListener(this);
        // The Remover buttons delete the selected rows straight from each table's model, with no
        // confirmation.
        adicionar("Manifestos a gerar", botoes(botao("Adicionar Manifestos", e -> adicionarManifestos()),
                botao("Editar Manifestos", e -> editarManifestos()),
                botao("Remover Manifestos", e -> tblManifestos.deleteSelectedRowsFromStandardTableModel())));
        adicionar("", rolagem(tblManifestos));
        adicionar("Data de Encerramento", txtDataEncerramento);
        adicionar("UF de Encerramento", cmbUfEncerramento);
        adicionar("Cidade de Encerramento", cmbCidadeEncerramento);
        adicionar("Manifestos a encerrar", botoes(botao("Adicionar Encerramentos", e -> adicionarEncerramentos()),
                botao("Remover Encerramentos", e -> tblEncerramentos.deleteSelectedRowsFromStandardTableModel())));
        adicionar("", rolagem(tblEncerramentos));
    }

    /**
     * linha++ passes the current row and then advances it, so the calls get rows 0, 1, 2 and so
     * on, in order.
     */
    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    private static ContatoButton botao(String texto, ActionListener acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(acao);
        return b;
    }

    /**
     * The buttons go in a JPanel with its default flow layout, so they sit side by side in one row
     * of the form.
     */
    private static JPanel botoes(ContatoButton... botoes) {
        JPanel p = new JPanel();
        for (ContatoButton b : botoes) {
            p.add(b);
        }
        return p;
    }

    private static JScrollPane rolagem(ContatoTable tabela) {
        JScrollPane s = new JScrollPane(tabela);
        // A fixed preferred size keeps each table at 800 by 150 and lets it scroll, instead of
        // growing the form as rows are added.
        s.setPreferredSize(new Dimension(800, 150));
        return s;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbUfEncerramento.setModel(new DefaultComboBoxModel(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), "sigla").toArray()));
            // A DefaultComboBoxModel built from a non-empty array selects its first item, so the
            // selection is cleared to leave no UF, and therefore no city list, chosen until the
            // user picks one.
            cmbUfEncerramento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas.");
        }
    }

    /**
     * The closing towns are those of the closing state chosen.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // A UF change fires a DESELECTED event for the old item as well as a SELECTED one for the
        // new item; only the latter reloads the cities.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        try {
            // The address service's findCidadePorUF reads the UF from the request attribute "uf"
            // and returns the list of cities.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("uf", cmbUfEncerramento.getSelectedItem());
            List cidades = (List) CoreServiceFactory.getServiceEndereco().execute(request, "findCidadePorUF");
            cmbCidadeEncerramento.setModel(new DefaultComboBoxModel(cidades.toArray()));
            // Clearing the selection makes the user pick a city from the freshly loaded list.
            cmbCidadeEncerramento.setSelectedItem(null);
        } catch (Exception ex) {
            // A failed lookup is logged and shown as an error, and the screen stays open.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Cidades da UF de Encerramento.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the closing date is set here; the two tables are left as they are.
        txtDataEncerramento.setDate(new Date());
    }

    /**
     * Each manifest chosen in a lot of its own, in the manifest's emission period.
     */
    private void adicionarManifestos() {
        List escolhidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore());
        // A null result from the finder adds nothing.
        if (escolhidos != null) {
            for (Object o : escolhidos) {
                LoteFaturamentoManifestoCte l = new LoteFaturamentoManifestoCte();
                // The lot's list starts with this one manifest at index 0, the slot that
                // editarManifestos and confirmAction later replace. Nothing checks for repeats, so
                // choosing a manifest already in the table adds a second lot for it.
                l.setManifestoCte(new ArrayList<>(Arrays.asList((ManifestoCteEletronico) o)));
                // The period is copied from the lot's only manifest, so it is null when that
                // manifest has no period yet.
                l.setPeriodoEmissao(l.getManifestoCte().get(0).getPeriodoemissaoManifestoCte());
                tblManifestos.addRow(l);
            }
        }
    }

    /**
     * The lots' manifests in the lot's manifest editor, from the one selected; what it confirms
     * goes back to their lots, to be saved with them.
     */
    private void editarManifestos() {
        // The manifests are collected in row order, so list index i matches table row i, which the
        // write-back below relies on.
        List manifestos = new ArrayList();
        for (Object o : tblManifestos.getObjects()) {
            manifestos.add(((LoteFaturamentoManifestoCte) o).getManifestoCte().get(0));
        }
        if (manifestos.isEmpty()) {
            return;
        }
        try {
            // getSelectedRow returns -1 when no row is selected, so max(-1, 0) = 0 opens the
            // editor at the first manifest.
            List editados = EditManifestoCTeFrameDialog.openDialog(manifestos, Math.max(tblManifestos.getSelectedRow(), 0));
            // Each returned manifest replaces the one in the lot at the same index, which depends
            // on the dialog returning the list in the order it received it.
            for (int i = 0; i < editados.size(); i++) {
                ((LoteFaturamentoManifestoCte) tblManifestos.getObject(i)).getManifestoCte().set(0, (ManifestoCteEletronico) editados.get(i));
            }
            // The repaint redraws the rows, whose cells read the manifests through the table
            // model's getValueAt.
            tblManifestos.repaint();
        } catch (FrameDependenceException ex) {
            // If the dialog cannot open, nothing is written back and the message is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Each manifest chosen gets its closing event, in a lot of events of its own.
     */
    private void adicionarEncerramentos() {
        // As with the lots, a manifest already in this table gets a second event lot if it is
        // chosen again.
        List escolhidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore());
        if (escolhidos != null) {
            for (Object o : escolhidos) {
                EventoEncerramentoManifestoCte e = new EventoEncerramentoManifestoCte();
                e.setManifestoCteEletronico((ManifestoCteEletronico) o);
                // The event records when it was created; its closing data is filled only in
                // confirmAction.
                e.setDataCadastro(new Date());
                LoteEventoManifestoCte l = new LoteEventoManifestoCte();
                l.setEventoEncerramento(e);
                tblEncerramentos.addRow(l);
            }
        }
    }

    /**
     * Both transfer hooks are empty because the lots in the two tables, not currentObject, carry
     * the data to confirmAction.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * The manifests, their lots, the closings and their lots saved, then sent in the tasks of
     * the lots and of the events; the screen is left for the next generation.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        List<LoteFaturamentoManifestoCte> lotes = new ArrayList<>();
        for (Object o : tblManifestos.getObjects()) {
            LoteFaturamentoManifestoCte l = (LoteFaturamentoManifestoCte) o;
            // The manifest is saved first and the saved instance is put back at index 0, so the
            // lot saved on the next line refers to the stored manifest.
            l.getManifestoCte().set(0, (ManifestoCteEletronico) Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), l.getManifestoCte().get(0)));
            // Only the saved lots returned here are collected and sent.
            lotes.add((LoteFaturamentoManifestoCte) Service.simpleSave(new CoreBaseDAO(LoteFaturamentoManifestoCte.class), l));
        }
        List<LoteEventoManifestoCte> eventos = new ArrayList<>();
        for (Object o : tblEncerramentos.getObjects()) {
            LoteEventoManifestoCte l = (LoteEventoManifestoCte) o;
            EventoEncerramentoManifestoCte e = l.getEventoEncerramento();
            // The form's current date, UF and city are set on every closing event at save time,
            // whatever was selected when each event was added.
            e.setDataEncerramento(txtDataEncerramento.getDate());
            e.setUfEncerramento((UnidadeFederativa) cmbUfEncerramento.getSelectedItem());
            e.setCidadeEncerramento((Cidade) cmbCidadeEncerramento.getSelectedItem());
            // The event is saved before its lot, and the saved event is put back on the lot, so
            // the lot refers to the stored event.
            l.setEventoEncerramento((EventoEncerramentoManifestoCte) Service.simpleSave(new CoreBaseDAO(EventoEncerramentoManifestoCte.class), e));
            eventos.add((LoteEventoManifestoCte) Service.simpleSave(new CoreBaseDAO(LoteEventoManifestoCte.class), l));
        }
        if (!lotes.isEmpty()) {
            // Sent with a null component, whereas the lot screen passes itself.
            FaturamentoManifestoCteUtilities.enviarLote(lotes, null);
        }
        if (!eventos.isEmpty()) {
            // The event lots go to a runnable in the ENVIAR_LOTE_NORMAL mode, attached to the main
            // frame's body panel and started through registerStartMentorRunnable.
            SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(eventos, SendLotesEventosManifestoCteRunnable.ENVIAR_LOTE_NORMAL);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            registerStartMentorRunnable(s);
        }
        // The tables are reached only after every save and both sends have been handed off; an
        // exception from a save leaves the method before this, so the rows stay.
        tblManifestos.clear();
        tblEncerramentos.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO is needed because confirmAction saves through its own DAOs and does not call the
        // base confirm.
        return null;
    }

    @Override
    public void getFirstFocus() {
        tblManifestos.requestFocus();
    }
}
