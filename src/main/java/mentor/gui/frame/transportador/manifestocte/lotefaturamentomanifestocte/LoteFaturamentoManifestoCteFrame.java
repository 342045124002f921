/*
 * An editing screen for one billing lot record. screenToCurrentObject copies back only the
 * identifier and the manifest table. Receipt, status and reason are only displayed, so the loaded
 * lot keeps its own values for them. Manifests are added from the finder, skipping any the table
 * already holds, and the selected rows are removed. Saving needs at least one manifest, deleting
 * is always refused, and the two menu options hand a lot that has an identifier to
 * FaturamentoManifestoCteUtilities.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ManifestoCteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.utilities.faturamentomanifestocte.FaturamentoManifestoCteUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Billing lot of MDF-e: the manifests sent together to the authority, with the receipt, status and
 * reason it returns. From the options menu the lot is sent, or sent again in contingency.
 */
public class LoteFaturamentoManifestoCteFrame extends BasePanel implements OptionMenuClass {

    /**
     * Shows the loaded lot's identifier and is copied back to the lot in screenToCurrentObject.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    /**
     * This field and the two below it are read-only and filled only from the lot;
     * screenToCurrentObject never reads them, so saving does not change what the lot holds for
     * them.
     */
    private final ContatoTextField txtNumeroRecibo = new ContatoTextField();
    private final ContatoShortTextField txtStatusLote = new ContatoShortTextField();
    private final ContatoTextArea txtMotivo = new ContatoTextArea();
    /**
     * Rows are ManifestoCteEletronico objects, the lot's manifest list.
     */
    private final ContatoTable tblManifestos = new ContatoTable();

    public LoteFaturamentoManifestoCteFrame() {
        setLayout(new GridBagLayout());
        tblManifestos.setModel(new ManifestoCteTableModel(new ArrayList()));
        tblManifestos.setColumnModel(new ManifestoCteColumnModel());
        txtNumeroRecibo.setReadOnly();
        txtNumeroRecibo.setColumns(20);
        txtStatusLote.setReadOnly();
        txtMotivo.setReadOnly();
        // Three wrapped rows of reason text, inside a 500 by 60 scroll pane.
        txtMotivo.setRows(3);
        txtMotivo.setLineWrap(true);
        JScrollPane scrollMotivo = new JScrollPane(txtMotivo);
        scrollMotivo.setPreferredSize(new Dimension(500, 60));
        JScrollPane scrollManifestos = new JScrollPane(tblManifestos);
        scrollManifestos.setPreferredSize(new Dimension(700, 250));
        // addField puts each label on row r and its field on row r+1, so the labels sit on rows 0,
        // 2, 4 and 6 with their fields just below.
        addField("Identificador", txtIdentificador, 0, 0, 0.0);
        addField("Recibo", txtNumeroRecibo, 1, 0, 0.0);
        addField("Status", txtStatusLote, 2, 0, 0.0);
        addField("Motivo", scrollMotivo, 0, 2, 0.0);
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar Manifestos");
        btnAdicionar.addActionListener(e -> adicionarManifestos());
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover Manifestos");
        btnRemover.addActionListener(e -> tblManifestos.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        addField("Manifestos do Lote", pnlBotoes, 0, 4, 0.0);
        addField("", scrollManifestos, 0, 6, 1.0);
    }

    /**
     * The manifests chosen in the finder that the lot does not hold yet.
     */
    private void adicionarManifestos() {
        List escolhidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore());
        if (escolhidos != null) {
            for (Object o : escolhidos) {
                // contains uses the manifests' equals, so a manifest equal to one already in the
                // table is not added again.
                if (!tblManifestos.getObjects().contains(o)) {
                    tblManifestos.addRow(o);
                }
            }
        }
    }

    /**
     * Fields on row 0 keep their size and take one column; fields on later rows span three columns
     * and fill both ways. Horizontal stretch goes to column 2 and to every later row. For example,
     * the status field at (2, 0) gets weightx 1.0 with fill NONE, and the table at (0, 6) spans
     * three columns with weighty 1.0, so it takes the spare height.
     */
    private void addField(String label, Component field, int col, int row, double weighty) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row + 1;
        c.gridwidth = row > 0 ? 3 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = row > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.weightx = col == 2 || row > 0 ? 1.0 : 0.0;
        c.weighty = weighty;
        c.insets = new Insets(0, 5, 0, 5);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoManifestoCte vo = (LoteFaturamentoManifestoCte) currentObject;
        // A null current object leaves every field as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroRecibo.setText(vo.getNumeroReciboLote());
            txtStatusLote.setShort(vo.getStatusLote());
            txtMotivo.setText(vo.getMotivo());
            tblManifestos.addRows(vo.getManifestoCte(), false);
        }
    }

    /**
     * The lot keeps what the authority wrote on it and takes its emission period from its first
     * manifest.
     */
    @Override
    public void screenToCurrentObject() {
        // When currentObject is not a lot, for example null on a new record, a fresh lot is made;
        // otherwise the loaded lot is updated in place.
        LoteFaturamentoManifestoCte vo = currentObject instanceof LoteFaturamentoManifestoCte ? (LoteFaturamentoManifestoCte) currentObject : new LoteFaturamentoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        // The lot gets its own copy of the table's rows, so later edits to the table change the
        // lot only at the next call.
        List<ManifestoCteEletronico> manifestos = new ArrayList<ManifestoCteEletronico>(tblManifestos.getObjects());
        vo.setManifestoCte(manifestos);
        // The period is set only while it is still null. For example, a lot loaded with a period
        // keeps it even if its first manifest has another, and an empty table leaves the period
        // untouched.
        if (!manifestos.isEmpty() && vo.getPeriodoEmissao() == null) {
            vo.setPeriodoEmissao(manifestos.get(0).getPeriodoemissaoManifestoCte());
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoManifestoCte vo = (LoteFaturamentoManifestoCte) currentObject;
        // Null and empty lists are both refused, because a lot has to carry at least one manifest
        // to be sent.
        if (vo.getManifestoCte() == null || vo.getManifestoCte().isEmpty()) {
            DialogsHelper.showError("O lote não possui manifestos.");
            return false;
        }
        return true;
    }

    /**
     * A lot's manifests go with it, so it is never deleted here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new generic DAO for the lot class is built on each call.
        return new CoreBaseDAO(LoteFaturamentoManifestoCte.class);
    }

    @Override
    public void getFirstFocus() {
        tblManifestos.requestFocus();
    }

    @Override
    public List getOptions() {
        // Ids 1 and 2 are the values processOption checks; any other id does nothing there.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Enviar Lote em Contingência"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) currentObject;
        // Both sends use the lot held in currentObject, not the fields; a null lot, or one whose
        // identifier is null, is refused before either send starts.
        if (lote == null || lote.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um lote.");
            return;
        }
        if (option.getIdOption() == 1) {
            // The normal send takes a list, so the single lot is wrapped in one, and this screen
            // is passed as the component.
            FaturamentoManifestoCteUtilities.enviarLote(Arrays.asList(lote), this);
        } else if (option.getIdOption() == 2) {
            // The contingency send takes the lot itself rather than a list.
            FaturamentoManifestoCteUtilities.enviarLoteContingencia(lote, this);
        }
    }
}
